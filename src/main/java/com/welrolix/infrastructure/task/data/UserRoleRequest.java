/*
 * type pairs with the constants TYPE_PERSONAL = 1 and TYPE_ORGANIZATION = 2; sendData carries the
 * Order2 payload.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.model2.Order2;

public class UserRoleRequest {
	public static final int TYPE_PERSONAL = 1;
	public static final int TYPE_ORGANIZATION = 2;

	public int type;
	public Order2 sendData;
}
