/*
 * One entry of an order's change history, a description plus a time string, both filled from
 * order_change items by OrderManager.getOrderDetails.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class OrderChange implements Serializable {
	private String name;		/** 描述 ------ */
	private String date;		/** 时间 ------ */
	
	public OrderChange() {}
	public OrderChange(String name, String date) {
		this.name = name;
		this.date = date;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
}
