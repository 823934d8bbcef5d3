/*
 * Page state for publishing a comment under a topic. brand supplies the topic id, draft is the
 * repository PublishTask writes through, and uploaded receives the result.
 */
package com.welrolix.page;

import com.welrolix.model2.Comment;
import com.welrolix.model2.CommentRepository;
import com.welrolix.model2.Topic;
import com.welrolix.ui.view.JoinTopicView;

public class PublishPage extends BasePage {
	public Topic brand;
	/**
	 * 创建后的评论
	 */
	public Comment uploaded;
	public CommentRepository draft = new CommentRepository();

	public com.solravia.android.loader.WorkTask.Worker newPublishTask(String content) {
		return new PublishTask(this, content);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return JoinTopicView.class;
	}
}
