/*
 * Background worker that resets an account password: doWork reports start, asks AccountApi to
 * reset the password for the stored phone with the new password and code, then reports success, or
 * failure with the exception's message.
 */
package com.welrolix.page;

import com.welrolix.model2.AccountApi;
import com.solravia.android.loader.WorkTask;

class AccountModifyTask implements WorkTask.Worker {
    final VerifyCodeModel owner;
    final String phone;
    final String pwd;
    final String code;

    AccountModifyTask(VerifyCodeModel outer, String phone, String pwd, String code) {
        owner = outer;
        this.phone = phone;
        this.pwd = pwd;
        this.code = code;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在修改...");
            AccountApi api = new AccountApi();
            api.resetPassword(phone, pwd, code);
            task.notifySuccess("修改完成");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
