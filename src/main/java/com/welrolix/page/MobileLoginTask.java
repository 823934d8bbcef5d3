/*
 * Worker that logs in with a mobile number and verification code, then chains the push and chat
 * logins. It sends the request with the device id and mobile_type 2, and rejects any non-zero
 * status using the value field as the message. It then parses the user, queues the JPush alias,
 * closes the chat database and caches the user. Finally it picks a chat-login path and leaves the
 * success report to EmLoginCallback.
 */
package com.welrolix.page;

import com.welrolix.R;
import com.welrolix.infrastructure.crypto.DeviceIdUtil;
import com.welrolix.infrastructure.http.api.LoginApi;
import com.welrolix.infrastructure.http.entity.LoginSend;
import com.welrolix.infrastructure.http.parser.UserParser;
import com.welrolix.model2.User;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.db.HuanXinDBManager;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

import org.json.JSONObject;

class MobileLoginTask implements WorkTask.Worker {
    final MobileLoginModel owner;

    MobileLoginTask(MobileLoginModel o) {
        owner = o;
    }

    @Override
    public void doWork(WorkTask task) {
        // Start is reported before the try block, so every later exception ends in notifyFailure.
        task.notifyStart(ActivityLauncher.getContext().getString(R.string.mobile_verify_login_login_start_tip));
        try {
            LoginSend req = new LoginSend();
            req.mobile = owner.mobile;
            req.code = owner.verifyCode;
            req.mobile_id = DeviceIdUtil.getDeviceId();
            req.mobile_type = 2;
            JSONObject getter = LoginApi.login(req);
            // getInt throws when status is missing or not a number, which also ends as a failure.
            if (getter.getInt("status") != 0) {
                throw new Exception(getter.optString("value"));
            }
            JSONObject data = getter.optJSONObject("value");
            User user = new UserParser().parseUserDetail(data);

            owner.postAlias(user.getUserId()); // JPush设置别名

            HuanXinDBManager.getInstance().closeDB();
            /* 缓存用户信息 */
            EntityCache.save(user);
            /* 登录环信 */
            if (EMClient.getInstance().isConnected() || EMClient.getInstance().isLoggedInBefore()) {
                // A different chat user is logged out before the new login. The same user skips a
                // new login, and the success steps run directly.
                if (!EMClient.getInstance().getCurrentUser().equals(user.getUserId())) {
                    EMClient.getInstance().logout(true);
                    owner.loginHuanXin(data, user, task);
                } else {
                    new EmLoginCallback(owner, user, task, data).onSuccess(); // same-user chat login: still saves the session record
                }
            } else {
                owner.loginHuanXin(data, user, task);
            }
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
