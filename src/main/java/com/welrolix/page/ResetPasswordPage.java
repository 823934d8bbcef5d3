/*
 * Holds the mobile number, code and new password for a password reset. It creates two workers: one
 * that requests a code for the mobile number, and one that submits the reset with all three
 * fields.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.ResetPasswordCodeTask;
import com.welrolix.ui.view.ResetPassword2View;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

/**
 * 重置密码页
 */
public class ResetPasswordPage extends BasePage {
    public String newPassword;
    public String code;
    public String mobile;

    @Override public Class<? extends ItemConsumer> getConsumerType() {return ResetPassword2View.class;}
    /**
     * The code task takes its request from a ResetPasswordLoader that reads this page's mobile.
     */
    public WorkTask.Worker createLoader() {
        return new ResetPasswordCodeTask().setPipe(new ResetPasswordLoader(this));
    }

    public WorkTask.Worker createResetTask() {
        return new ResetPasswordTask(this);
    }

}
