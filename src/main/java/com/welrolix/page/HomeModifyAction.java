/*
 * Saves the edited profile text and reports the outcome to the task.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

// 保存编辑资料
class HomeModifyAction implements WorkTask.Worker {
    final UserProfilePage page;
    HomeModifyAction(UserProfilePage page) { this.page = page; }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在修改...");
            // profile must already be set by HomeLoadAction or HomeReloadAction. If it is null,
            // this throws inside the try and is reported as a failure.
            page.profile.saveAbout();
            t.notifySuccess("修改完成");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
