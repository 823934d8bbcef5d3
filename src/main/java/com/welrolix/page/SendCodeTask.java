/*
 * Requests a verification code for the cached user, passing the value from getAvatar and the
 * number 3 to sendVerifyCode.
 */
package com.welrolix.page;

import com.welrolix.model2.AccountApi;
import com.welrolix.model2.User;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.loader.WorkTask;

class SendCodeTask implements WorkTask.Worker {
    final AppSettingsPage page;

    SendCodeTask(AppSettingsPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在获取验证码...");
            // With no cached user the next call throws, and the failure is reported with that
            // exception's message.
            User user = EntityCache.getSerializable(User.class);
            (new AccountApi()).sendVerifyCode(user.getAvatar(), 3);
            workTask.notifySuccess("获取验证码完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
