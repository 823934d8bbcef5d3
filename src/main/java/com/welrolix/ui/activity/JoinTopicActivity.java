/*
 * Discussion page. A PublishPage holds the Topic passed in the launch extras under "topic" and is
 * used to create the JoinTopicView shown in the content frame. The title bar's publish button is
 * handled by JoinTopicRightButtonListener.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.model2.Topic;
import com.welrolix.page.PublishPage;
import com.welrolix.ui.view.JoinTopicView;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

/**
 * 参与讨论页面.
 *
 */
public class JoinTopicActivity extends TitleRightButtonActivity{

	JoinTopicView topicView;
	private PublishPage publishPage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initTopicView(savedInstanceState);
		initActionBar(savedInstanceState);
	}
	
	/**
	 * 初始化主体
	 */
	private void initTopicView(Bundle savedInstanceState) {
		publishPage = new PublishPage();
		// A missing extra gives null; an extra that is not a Topic makes this cast throw
		// ClassCastException.
		publishPage.brand = (Topic) ActivityLauncher.getExtras().getSerializable("topic");
		topicView = (JoinTopicView) DimenUtils.createView(publishPage);
		DimenUtils.attachView(topicView, getContentFrame(), true);
	}
	
	/**
	 * 初始化标题
	 */
	private void initActionBar(Bundle savedInstanceState) {
		setTitle("参与讨论");
		setRightText2("发布");
		setRightButtonListener(new JoinTopicRightButtonListener(this));
	}
	
}
