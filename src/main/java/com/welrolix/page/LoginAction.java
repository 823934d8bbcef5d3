/*
 * Logs in automatically with the phone and token held on the splash page, after a fixed delay.
 */
package com.welrolix.page;

import com.welrolix.model2.AccountApi;
import com.solravia.android.loader.WorkTask;

class LoginAction implements WorkTask.Worker {
    final SplashPage form;
    LoginAction(SplashPage form) {
        this.form = form;
    }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在登录..");
            // Pauses for two seconds before the login call is made.
            Thread.sleep(2000);
            new AccountApi().autoLogin(form.phone, form.token);
            t.notifySuccess("登录成功");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
