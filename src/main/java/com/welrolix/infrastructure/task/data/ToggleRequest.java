/*
 * Request holder with a single enabled flag, which is false by default.
 */
package com.welrolix.infrastructure.task.data;

public class ToggleRequest {
	public boolean enabled;
}
