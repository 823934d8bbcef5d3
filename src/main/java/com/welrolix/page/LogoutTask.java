/*
 * Logs out the User held in EntityCache. It reports start, then success, or reports failure with
 * the exception message if any step throws.
 */
package com.welrolix.page;

import com.welrolix.model2.User;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.loader.WorkTask;

class LogoutTask implements WorkTask.Worker {
    final AppSettingsPage page;

    LogoutTask(AppSettingsPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在退出...");
            // With no cached user, logout throws a NullPointerException, which is reported as a
            // failure.
            User user = EntityCache.getSerializable(User.class);
            user.logout();
            workTask.notifySuccess("退出完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
