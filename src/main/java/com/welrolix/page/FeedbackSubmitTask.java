/*
 * Worker that sends one feedback message through AccountApi and reports start, success or the
 * exception message to its WorkTask.
 */
package com.welrolix.page;

import com.welrolix.model2.AccountApi;
import com.solravia.android.loader.WorkTask;

class FeedbackSubmitTask implements WorkTask.Worker {
    final FeedbackSubmitModel model;
    final String content;
    final String contact;

    FeedbackSubmitTask(FeedbackSubmitModel model, String content, String contact) {
        this.model = model;
        this.content = content;
        this.contact = contact;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在提交...");
            // Waits half a second after the start notice before the request; an interrupt lands in
            // the catch and is reported as failure.
            Thread.sleep(500);
            AccountApi accountApi = new AccountApi();
            accountApi.submitFeedback(content, contact);
            task.notifySuccess("提交完成");
        } catch (Exception exception) {
            task.notifyFailure(exception.getMessage());
        }
    }
}
