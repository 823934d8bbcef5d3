/*
 * Request holder with one text value, which stays null until set.
 */
package com.welrolix.infrastructure.task.data;

public class TextRequest {
	public String text;
}
