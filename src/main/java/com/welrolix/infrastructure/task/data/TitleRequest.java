/*
 * Request holder with one title value, which stays null until set.
 */
package com.welrolix.infrastructure.task.data;

public class TitleRequest {
	public String title;
}
