/*
 * Holds the old and new passwords and creates the worker that submits them; the page is shown by
 * SetPasswordView.
 */
package com.welrolix.page;

import com.welrolix.ui.view.SetPasswordView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

/**
 * 设置密码页
 */
public class SetPasswordPage extends BasePage {
    public String newPassword;
    public String oldPassword;

    @Override public Class<? extends ItemConsumer> getConsumerType() {return SetPasswordView.class;}
    public WorkTask.Worker createTask() {
        return new SetPasswordTask(this);
    }
}
