/*
 * Holds a province's code and name; Address.getRegionText reads the name, and isComplete accepts a
 * province when either field is non-null.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class Province implements Serializable {
	private String code;
	private String name;
	
	public Province() {}
	public Province(String code, String name) {
		this.code = code; this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
