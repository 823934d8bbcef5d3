/*
 * Toggles like on the loaded topic detail and reports the outcome to the task.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class TopicOperateAction implements WorkTask.Worker {
    final TopicListPage page;
    TopicOperateAction(TopicListPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在操作...");
            // page.detail must already be loaded. If it is null, this throws and is reported as a
            // failure.
            page.detail.toggleLike();
            t.notifySuccess("操作完成");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
