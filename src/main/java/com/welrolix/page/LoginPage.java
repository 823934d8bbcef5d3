/*
 * Holds the phone and the extra registration data for the phone binding page, and supplies the
 * submit worker shown through BindMobileView.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.RegisterCodeTask;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.view.BindMobileView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class LoginPage extends BasePage {
    // 页面数据
    public AccountApi.RegisterExtra userInfo;
    public String phone;

    // 创建操作对象
    public WorkTask.Worker createSubmitAction() {
        // LoginRequestSource builds each request from this page's phone, so phone must be set
        // before the task runs.
        return new RegisterCodeTask().setPipe(new LoginRequestSource(this));
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return BindMobileView.class;
    }
}
