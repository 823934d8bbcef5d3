/*
 * Empty result type for the user-role task, holding no data.
 */
package com.welrolix.infrastructure.task.data;

public class UserRoleResponse {

	public UserRoleResponse() {
		super();
	}
}
