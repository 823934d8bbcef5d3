/*
 * Holds the phone, code, password and extra details entered for registration. Both factories pass
 * this page to their workers rather than copies of its values.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.RegisterCodeTask;
import com.welrolix.model2.AccountApi;
import com.welrolix.ui.view.BindMobileCodeView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.extends_ui.item.ItemConsumer;

/**
 * 凭手机号和验证码注册
 */
public class BindMobileRegisterPage extends BasePage {
    // 页面数据
    public String phone;
    public String code;
    public String password;
    public AccountApi.RegisterExtra userInfo;

    // 创建操作对象
    public WorkTask.Worker createSubmitAction() {
        // The code request reads only phone. The worker from createRegisterAction reads phone,
        // code, password and userInfo when it runs, so fill them first.
        return new RegisterCodeTask().setPipe(new RegisterRequestSource(this));
    }
    /**
     * Each call returns a new worker. Workers share this page, so two running at once read the
     * same fields.
     */
    public WorkTask.Worker createRegisterAction() {
        return new RegisterAction(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return BindMobileCodeView.class;
    }
}
