package com.welrolix.page;

import com.welrolix.model2.Comment;
import com.welrolix.model2.CommentRepository;
import com.welrolix.model2.Topic;
import com.welrolix.ui.view.PublishView;

public class PublishPage extends BasePage {
	public Topic brand;
	/**
	 * 创建后的评论
	 */
	public Comment uploaded;
	/**
	 * Comment store used by PublishTask. brand must be set before publishing, or getId throws.
	 */
	public CommentRepository draft = new CommentRepository();

	public com.solravia.android.d.a_2.b_2 newPublishTask(String content) {
		return new PublishTask(this, content);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.g.b_2> a() {
		return PublishView.class;
	}
}
