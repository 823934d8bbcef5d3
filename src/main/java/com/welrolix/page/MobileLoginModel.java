/*
 * Page model for phone-number login. It holds the entered mobile number and code, creates the
 * send-code and login workers, and carries the follow-up steps those workers call. postAlias
 * queues the user id on the handler, which applies it through JPush with aliasCallback.
 * loginHuanXin sets the current chat user name and starts the chat SDK login, whose callback
 * finishes the task.
 */
package com.welrolix.page;

import android.os.Handler;

import cn.jpush.android.api.TagAliasCallback;

import com.welrolix.model2.User;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatui.HuanXinHelper;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.welrolix.ui.view.MobileVerifyLoginView;

import org.json.JSONObject;

/**
 * 手机登录的页面数据
 */
public class MobileLoginModel extends BasePage {
    private static final int MSG_SET_ALIAS = 1001; /* JPush设置别名消息 */

    public String mobile; // 手机号
    public String verifyCode; // 验证码
    final TagAliasCallback aliasCallback = new JPushAliasCallback(this);
    final Handler handler = new AliasHandler(this);

    public WorkTask.Worker createSendCodeTask() {
        return new SendVerifyCodeTask(this);
    }

    public WorkTask.Worker createLoginTask() {
        return new MobileLoginTask(this);
    }

    final void loginHuanXin(JSONObject object, User user, WorkTask task) {
        HuanXinHelper.getInstance().setCurrentUserName(user.getUserId());
        // The chat login password is taken from the user's company field, and EmLoginCallback
        // reports the outcome to the same task.
        EMClient.getInstance().login(user.getUserId(), user.getCompany(), new EmLoginCallback(this, user, task, object));
    }

    final void postAlias(String id) {
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, id));
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return MobileVerifyLoginView.class;
    }
}
