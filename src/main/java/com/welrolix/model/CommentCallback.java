/*
 * Background worker for a comment item: it reports a start message, toggles the like on the item's
 * source comment, then reports success, and any exception becomes a failure carrying its message.
 */
package com.welrolix.model;

import com.solravia.android.loader.WorkTask;

/**
 * 评论条的后台操作任务
 */

class CommentCallback implements WorkTask.Worker {
	final CommentItem owner;

	CommentCallback(CommentItem owner) {
		this.owner = owner;
	}

	@Override
	public void doWork(WorkTask workTask) {
		try {
			workTask.notifyStart("正在操作...");
			owner.source.toggleLike(11);
			workTask.notifySuccess("操作完成");
		} catch (Exception e) {
			workTask.notifyFailure(e.getMessage());
		}
	}
}
