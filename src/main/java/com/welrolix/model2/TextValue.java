/*
 * Mutable holder for a single public string value, without accessors.
 */
package com.welrolix.model2;

import java.io.Serializable;

public class TextValue implements Serializable {
	public String value;
}
