/*
 * Request holder carrying the JoinShopCarSend payload for a join-cart call.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.infrastructure.http.entity.JoinShopCarSend;

public class JoinShopCarRequest {
	public JoinShopCarSend joinShopCar;
}
