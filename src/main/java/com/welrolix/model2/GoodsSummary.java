/*
 * Public-field holder for a goods id, name, count and price.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class GoodsSummary implements Serializable {
	public String goodsId;
	public String goodsName;
	public int count;
	public double price;
}
