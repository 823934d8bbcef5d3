/*
 * Page model for ResetPassword1View holding one text value; createTask hands the model to
 * ResetPasswordSource and attaches that as the pipe of a new ResetPasswordCodeTask.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.ResetPasswordCodeTask;
import com.welrolix.ui.view.ResetPassword1View;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.io.Serializable;

public class StringInputModel extends BasePage implements Serializable {
    public String text;

    public WorkTask.Worker createTask() {
        return new ResetPasswordCodeTask().setPipe(new ResetPasswordSource(this));
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ResetPassword1View.class;
    }
}
