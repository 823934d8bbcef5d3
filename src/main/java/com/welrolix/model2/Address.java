/*
 * Holds a postal address as province, city and area objects plus free-text detail and postcode,
 * and derives display strings from them. getRegionText joins the three region names,
 * getFullAddress lets a set override take the place of that join plus detail, and isComplete
 * checks that all three region parts carry some data.
 */
package com.welrolix.model2;

import java.io.Serializable;

/**
 * 地址信息
 */
public class Address implements Serializable {
	private String detail; 			/** 具体地址 */
	private String postcode; 		/** 邮编 */
	private Province province; 		/** 省 */ 
	private LabelValuePair city; 	/** 市 */ 
	private StringPair area; 		/** 区 */
	private String fullAddressOverride;	/** 设置后覆盖完整地址 */
	
	public Address() {}

	public Address(Province province, LabelValuePair city, StringPair area) {
		this.province = province; this.city = city; this.area = area;
	}

	public Province getProvince() {
		return province;
	}

	public void setProvince(Province province) {
		this.province = province;
	}

	public LabelValuePair getCity() {
		return city;
	}

	public void setCity(LabelValuePair city) {
		this.city = city;
	}

	public StringPair getArea() {
		return area;
	}

	public void setArea(StringPair area) {
		this.area = area;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	public void setFullAddressOverride(String fullAddressOverride) {
		this.fullAddressOverride = fullAddressOverride;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	// 省市区
	public String getRegionText() {
		// A null part adds no text, so province name "A", city null and area second "C" give "AC".
		return (province == null ? "" : province.getName()) + 
				(city == null ? "" : city.getValue()) + 
				(area == null ? "" : area.getSecond());
	}
	
	public boolean isComplete() {
		// True only when province, city and area are all present and each has at least one of its
		// two fields non-null.
		return (province != null && (province.getCode() != null || 
				province.getName() != null)) && (city != null && (city.getLabel() != null || 
						city.getValue() != null)) && (area != null && (area.getFirst() != null || 
								area.getSecond() != null));
	}
	
	public String getFullAddress() {
		// Any non-null override is returned instead of the computed region-plus-detail text.
		return fullAddressOverride == null ? getRegionText() + detail : fullAddressOverride;
	}
	
	/**
	 * Always the computed text, whatever fullAddressOverride holds.
	 */
	public String getDetailedAddress() {
		return getRegionText() + detail;
	}
}
