/*
 * Toggles follow on the loaded profile and reports the outcome to the task.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class HomeOperateAction implements WorkTask.Worker {
    final UserProfilePage page;
    HomeOperateAction(UserProfilePage page) { this.page = page; }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在操作...");
            // This needs page.profile to be loaded. A null profile throws here and is reported as
            // a failure.
            page.profile.toggleFollow();
            t.notifySuccess("操作完成");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
