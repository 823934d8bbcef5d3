/*
 * Page for NewUserRegist2View that gathers phone, password and code. createCodeTask pairs a
 * RegisterCodeTask with a RegisterRequestHolder that reads phone; createRegisterTask returns a
 * RegisterTask that sends all three fields.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.RegisterCodeTask;
import com.welrolix.ui.view.NewUserRegist2View;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask.Worker;

import java.io.Serializable;

public class RegisterPage extends BasePage implements Serializable {
    public String code;
    public String password;
    public String phone;

    public Worker createCodeTask() {
        return new RegisterCodeTask().setPipe(new RegisterRequestHolder(this));
    }

    public Worker createRegisterTask() {
        return new RegisterTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return NewUserRegist2View.class;
    }
}
