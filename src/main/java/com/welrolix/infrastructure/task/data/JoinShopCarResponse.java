/*
 * Empty result type for the join-cart task, holding no data.
 */
package com.welrolix.infrastructure.task.data;

public class JoinShopCarResponse {

	public JoinShopCarResponse() {
		super();
	}
}
