/*
 * Pairs one province with the CityGroup entries added to it; getItems returns the internal list
 * itself, so changes made through it affect this group.
 */
package com.welrolix.model2;

import com.welrolix.page.CityGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 省和市对象的组合
 */
public class RegionGroup {
	private Province province;
	private List<CityGroup> items = new ArrayList<>();
	
	public RegionGroup(Province province) {
		this.province = province;
	}
	public void addItem(CityGroup city) {
		items.add(city);
	}
	
	public Province getProvince() {
		return province;
	}
	public List<CityGroup> getItems() {
		return items;
	}
}
