/*
 * Request holder carrying one LessonCommentDislikeSend payload for a comment.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.infrastructure.http.entity.LessonCommentDislikeSend;

public class LessonDislikeRequest {
	public LessonCommentDislikeSend lessonComment;
}
