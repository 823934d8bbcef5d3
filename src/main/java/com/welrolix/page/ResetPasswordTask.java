/*
 * Submits a password reset with the page's mobile number, code and new password. On success, if a
 * user is cached, it logs that user out. A non-zero status stops before any logout and reports the
 * server's value as the failure. On success the same value becomes the success message.
 */
package com.welrolix.page;

import android.util.Log;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.LoginApi;
import com.welrolix.infrastructure.http.entity.LogoutSend;
import com.welrolix.infrastructure.http.entity.ResetPasswordSend;
import com.welrolix.infrastructure.local.entity.UserInfo;
import com.welrolix.model2.User;
import com.hyphenate.chatui.HuanXinHelper;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

import org.json.JSONObject;

class ResetPasswordTask implements WorkTask.Worker {
    final ResetPasswordPage page;

    ResetPasswordTask(ResetPasswordPage page) {
        this.page = page;
    }

    /** 重置密码 */
    @Override
    public void doWork(WorkTask workTask) {
        // Start is reported outside the try, so an exception while fetching the string resource is
        // not reported as a failure notice.
        workTask.notifyStart(ActivityLauncher.getContext().getString(R.string.reset_password_reset_start_tip));
        try {
            ResetPasswordSend send = new ResetPasswordSend();
            send.mobile = page.mobile;
            send.code = page.code;
            send.newpassword = page.newPassword;
            JSONObject jsonObject = LoginApi.resetPassword(send);//提交重置密码
            // 处理返回数据
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }
            User user = EntityCache.getSerializable(User.class);//缓存user在这里面
            // With no cached user the logout steps are skipped, and the reset still reports
            // success.
            if (user != null) {
                // The steps run in this order: server logout, removal of both cached entities,
                // then the chat logout with a LogoutCallback built on this task. An exception in
                // any of them is reported as a failure, even though the server has already
                // accepted the reset.
                LoginApi.logout(new LogoutSend());//调用登出
                EntityCache.remove(UserInfo.class);//移除userInfo的实体类
                EntityCache.removeSerializable(User.class);//移除user的实体类
                HuanXinHelper.getInstance().logout(false, new LogoutCallback(this));
            }
            workTask.notifySuccess(jsonObject.optString("value"));
        } catch (Exception e) {
            Log.i("tag", "重置密码错误", e);
            workTask.notifyFailure(e.getMessage());
        }
    }
}
