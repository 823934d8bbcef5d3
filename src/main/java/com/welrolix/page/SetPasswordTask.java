/*
 * Changes the cached user's password. It sends the getAvatar value as mobile, the user id, and
 * both passwords through the reset-password call. On a zero status it removes the cached User. The
 * server's value text is reported as either the success or the failure message.
 */
package com.welrolix.page;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.LoginApi;
import com.welrolix.infrastructure.http.entity.ResetPasswordSend;
import com.welrolix.model2.User;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

import org.json.JSONObject;

class SetPasswordTask implements WorkTask.Worker {
    final SetPasswordPage page;

    SetPasswordTask(SetPasswordPage page) {
        this.page = page;
    }

    /** 重置密码 */
    @Override
    public void doWork(WorkTask workTask) {
        // Reported before the try, so an exception here is not caught by this method.
        workTask.notifyStart(ActivityLauncher.getContext().getString(R.string.set_password_start_tip));
        try {
            // With no cached user, the reads below throw, and the failure is reported before any
            // request is sent.
            User user = EntityCache.getSerializable(User.class);
            ResetPasswordSend send = new ResetPasswordSend();
            send.mobile = user.getAvatar();
            send.oldpassword = page.oldPassword;
            send.newpassword = page.newPassword;
            send.user_id =user.getUserId();
            JSONObject jsonObject = LoginApi.resetPassword(send);//提交重置密码
            // 处理返回数据
            if (jsonObject.optInt("status") != 0) {
                throw new Exception(jsonObject.optString("value"));
            }
            // Removal happens only after the server accepts the change; a rejected request leaves
            // the user cached.
            EntityCache.removeSerializable(User.class);//移除user的实体类
            workTask.notifySuccess(jsonObject.optString("value"));
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
