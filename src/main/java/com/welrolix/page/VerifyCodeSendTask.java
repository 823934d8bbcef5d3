/*
 * Worker that asks AccountApi to send a verification code to the given phone with type 3, then
 * reports success, or the exception's message on failure.
 */
package com.welrolix.page;

import com.welrolix.model2.AccountApi;
import com.solravia.android.loader.WorkTask;

class VerifyCodeSendTask implements WorkTask.Worker {
    final VerifyCodeModel owner;
    final String phone;

    VerifyCodeSendTask(VerifyCodeModel o, String r) {
        owner = o;
        phone = r;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在获取验证码...");
            AccountApi api = new AccountApi();
            api.sendVerifyCode(phone, 3);
            task.notifySuccess("获取验证码成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
