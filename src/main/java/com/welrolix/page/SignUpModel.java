/*
 * Page model for school sign-up. The load worker fills signUpInfo and userAccount, and the submit
 * worker then signs that account up, so the load must succeed first.
 */
package com.welrolix.page;

import com.welrolix.model2.SchoolInfo;
import com.welrolix.model2.User;
import com.welrolix.ui.view.SchoolSignUpView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

/**
 * 报名页面的页面数据模型
 */

public class SignUpModel extends BasePage {
    public SchoolInfo signUpInfo; // 当前要报名的信息
    public User userAccount; // 记载的用户信息

    public WorkTask.Worker createLoadTask() {
        return new SignUpLoadTask(this);
    }

    public WorkTask.Worker createSignUpTask() {
        return new SignUpSubmitTask(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return SchoolSignUpView.class;
    }
}
