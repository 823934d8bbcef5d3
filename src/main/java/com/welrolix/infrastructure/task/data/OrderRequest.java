/*
 * Order input that pairs a grouped item selection with one SaleItem.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.model2.GroupSelection;
import com.welrolix.model2.SaleItem;

public class OrderRequest {
	public GroupSelection items;
	public SaleItem order;
}
