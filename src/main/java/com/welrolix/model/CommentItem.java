/*
 * Wraps one comment for CommentCell and returns a new CommentCallback worker bound to this item on
 * each createCallback call.
 */
package com.welrolix.model;

import com.welrolix.model2.Comment;
import com.welrolix.ui.cell.CommentCell;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class CommentItem extends BaseItem {

	public CommentItem(Comment source) {
		this.source = source;
	}

	public Comment source;

	/**
	 * The worker reads source only when it runs, so reassigning source before then changes which
	 * comment it acts on.
	 */
	public WorkTask.Worker createCallback() {
		return new CommentCallback(this);
	}

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return CommentCell.class;
	}
}
