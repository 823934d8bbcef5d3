/*
 * Request holder wrapping a single Order2 in the field dislike.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.model2.Order2;

public class DislikeRequest {
	public Order2 dislike;
}
