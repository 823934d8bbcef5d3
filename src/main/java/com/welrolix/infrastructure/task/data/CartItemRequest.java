package com.welrolix.infrastructure.task.data;

import com.welrolix.model2.GroupSelection;

/**
 * Output of the cart load: the cart's items grouped by shop.
 */
public class CartItemRequest {
	public GroupSelection cartItem;
}
