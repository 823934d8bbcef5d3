package com.welrolix.infrastructure.task.data;

import com.welrolix.model2.SaleItem;

/**
 * Input for a cart operation on a single sale item.
 */
public class CartItemRequest {
	public SaleItem cartItem;
}
