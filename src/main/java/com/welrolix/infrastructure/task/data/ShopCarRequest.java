/*
 * Request holder carrying the GetMyShopCarSend payload for fetching the cart.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.infrastructure.http.entity.GetMyShopCarSend;

public class ShopCarRequest {
	public GetMyShopCarSend shopCar;
}
