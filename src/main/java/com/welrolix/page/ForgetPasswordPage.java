/*
 * Page for NewUserRegist1View holding a phone number; createCodeTask builds a RegisterCodeTask
 * whose pipe, a ForgetPasswordRequestHolder, reads phone when it creates the request.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.RegisterCodeTask;
import com.welrolix.ui.view.NewUserRegist1View;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask.Worker;

public class ForgetPasswordPage extends BasePage {
    /**
     * Must be set before the code task asks its pipe for a request.
     */
    public String phone;

    public Worker createCodeTask() {
        return new RegisterCodeTask().setPipe(new ForgetPasswordRequestHolder(this));
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return NewUserRegist1View.class;
    }
}
