/*
 * Logs in with page.username and page.password, read when the worker runs rather than when it is
 * built, and reports start, success or the exception's message through the given WorkTask.
 */
package com.welrolix.page;

import com.welrolix.model2.AccountApi;
import com.solravia.android.loader.WorkTask;

/**
 * 账号登录任务
 */
class AccountLoginTask implements WorkTask.Worker {
    final UsernamePasswordLoginPage page;

    AccountLoginTask(UsernamePasswordLoginPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在登录...");
            new AccountApi().login(page.username, page.password);
            workTask.notifySuccess("登录完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
