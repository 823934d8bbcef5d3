/*
 * Serializable pair of two strings, a key and its value, with only getters and setters.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class KeyValue implements Serializable {

	private String key;

	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
