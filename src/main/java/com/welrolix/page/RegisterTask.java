/*
 * Worker that registers an account through AccountApi with the page's phone, password and code,
 * read when the task runs, reporting any exception's message as the failure.
 */
package com.welrolix.page;

import com.welrolix.model2.AccountApi;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.WorkTask.Worker;

class RegisterTask implements Worker {
    final RegisterPage page;

    RegisterTask(RegisterPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在注册...");
            new AccountApi().register(this.page.phone, this.page.password, this.page.code);
            task.notifySuccess("注册完成");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
