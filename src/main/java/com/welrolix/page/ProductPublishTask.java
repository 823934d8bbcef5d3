/*
 * Worker that publishes the ProductPublishModel draft and reports start, success, or the message
 * of any exception thrown by publish.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class ProductPublishTask implements WorkTask.Worker {
    final ProductPublishModel model;

    ProductPublishTask(ProductPublishModel model) {
        this.model = model;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在发布...");
            model.publishInfo.publish();
            task.notifySuccess("发布成功");
        } catch (Exception exception) {
            task.notifyFailure(exception.getMessage());
        }
    }
}
