/*
 * Logs in through a third-party login type with a phone number and reports the outcome as a
 * FeedbackConstants object. Code 2 marks a completed login, and code 1 marks an account that is
 * not registered.
 */
package com.welrolix.page;

import com.welrolix.model2.AccountApi;
import com.solravia.android.loader.WorkTask;

class PhoneLoginTask implements WorkTask.Worker {
    final UsernamePasswordLoginPage page;
    final int loginType;
    final String phone;

    PhoneLoginTask(UsernamePasswordLoginPage page, int loginType, String phone) {
        this.page = page;
        this.loginType = loginType;
        this.phone = phone;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在登录...");
            new AccountApi().thirdPartyLogin(loginType, phone);
            AccountApi.FeedbackConstants feedbackConstants =
                    new AccountApi.FeedbackConstants();
            feedbackConstants.code = 2;
            feedbackConstants.message = "登录成功";
            workTask.notifySuccess(feedbackConstants);
        } catch (AccountApi.NotRegisteredException e) {
            AccountApi.FeedbackConstants feedbackConstants =
                    new AccountApi.FeedbackConstants();
            feedbackConstants.code = 1;
            feedbackConstants.message = "您还没有绑定手机，请绑定手机";
            workTask.notifySuccess(feedbackConstants);
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
