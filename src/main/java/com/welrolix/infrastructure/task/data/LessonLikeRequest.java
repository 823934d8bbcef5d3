/*
 * Request holder carrying one LessonCommentLikeSend payload for a comment.
 */
package com.welrolix.infrastructure.task.data;

import com.welrolix.infrastructure.http.entity.LessonCommentLikeSend;

public class LessonLikeRequest {
	public LessonCommentLikeSend lessonComment;
}
