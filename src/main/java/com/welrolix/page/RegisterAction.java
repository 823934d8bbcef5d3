/*
 * Registers an account from the bind-page's phone, password, code and extra user info, and reports
 * the result.
 */
package com.welrolix.page;

import com.welrolix.model2.AccountApi;
import com.solravia.android.loader.WorkTask;

class RegisterAction implements WorkTask.Worker {
    final BindMobileRegisterPage page;
    RegisterAction(BindMobileRegisterPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在注册...");
            // Every field is passed as the page holds it, and nothing is checked before the call.
            new AccountApi().registerWithExtra(page.phone, page.password, page.code, page.userInfo);
            t.notifySuccess("注册成功");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
