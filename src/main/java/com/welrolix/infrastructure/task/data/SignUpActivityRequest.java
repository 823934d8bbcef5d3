/*
 * Request holder carrying the SignUpActivitySend payload for an activity sign-up.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.infrastructure.http.entity.SignUpActivitySend;

public class SignUpActivityRequest {
	public SignUpActivitySend signUp;
}
