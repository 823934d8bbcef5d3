/*
 * Page model for PostTipView whose createSubmitTask captures the feedback content and contact text
 * in a new FeedbackSubmitTask, so each submission gets a fresh worker.
 */
package com.welrolix.page;

import com.welrolix.ui.view.PostTipView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

public class FeedbackSubmitModel extends BasePage {
    public WorkTask.Worker createSubmitTask(String content, String contact) {
        return new FeedbackSubmitTask(this, content, contact);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PostTipView.class;
    }
}
