/*
 * Request holder carrying the PayForActivitySend payload for an activity payment.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.infrastructure.http.entity.PayForActivitySend;

public class PayForActivityRequest {
	public PayForActivitySend payForActivity;
}
