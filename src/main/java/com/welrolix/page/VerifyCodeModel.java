/*
 * Page model for changing the password by verification code. It creates the worker that requests a
 * code for a phone, and the worker that resets the password with the phone, new password and code.
 */
package com.welrolix.page;

import com.welrolix.ui.view.ModifyUserPasswordView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

/**
 * 验证码修改模型
 */

public class VerifyCodeModel extends BasePage {
    public WorkTask.Worker createSendCodeTask(String phone) {
        return new VerifyCodeSendTask(this, phone);
    }

    public WorkTask.Worker createModifyTask(String phone, String pwd, String code) {
        return new AccountModifyTask(this, phone, pwd, code);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ModifyUserPasswordView.class;
    }
}
