/*
 * Request holder with a single on/off flag, which is false by default.
 */
package com.welrolix.infrastructure.task.data;

public class SwitchRequest {
	public boolean enabled;
}
