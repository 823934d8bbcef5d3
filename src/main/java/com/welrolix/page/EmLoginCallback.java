/*
 * Finishes the chat-server login after the app's own login has succeeded. On success it loads the
 * cached groups and conversations, sets the chat nickname, reports success to the waiting task,
 * and saves a UserInfo record with the user id and the cookie from the login JSON. It then pushes
 * the user's display name, avatar and id to the chat profile manager. On error it reports the
 * SDK's message as the task failure, and progress updates are ignored.
 */
package com.welrolix.page;

import com.welrolix.R;
import com.welrolix.infrastructure.local.entity.UserInfo;
import com.welrolix.model2.User;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/* 登录环信回调 */
class EmLoginCallback implements EMCallBack {
    final MobileLoginModel outer;
    final User user;
    final WorkTask task;
    final JSONObject loginJson;

    EmLoginCallback(MobileLoginModel o, User u, WorkTask t, JSONObject json) {
        outer = o;
        user = u;
        task = t;
        loginJson = json;
    }

    @Override
    public void onSuccess() {
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();

        EMClient.getInstance().updateCurrentUserNick(user.getEmail());

        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        Iterator iter = conversations.keySet().iterator();
        while (iter.hasNext()) {
            EMConversation conversation = conversations.get(iter.next());
            for (EMMessage msg : conversation.getAllMessages()) {
            }
        }

        // The task is told of success before the session record and profile are written, so
        // anything thrown after this line leaves onSuccess with no failure report from this
        // method.
        task.notifySuccess(ActivityLauncher.getContext().getString(R.string.username_password_login_login_success_tip));

        // 本地存储用户登录信息
        UserInfo userInfo = new UserInfo();
        userInfo.id = user.getUserId();
        // A missing anfoucookie key does not throw here, because optString supplies a default
        // instead.
        userInfo.anfoucookie = loginJson.optString("anfoucookie");
        EntityCache.save(userInfo);

        // 在线更新头像信息
        EaseUser currentUser = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
        currentUser.setShow_name(user.getEmail());
        // The avatar comes from the user's province field and the shown name from the email field,
        // the same fields UserCardModel reads for its avatar and display name.
        currentUser.setAvatar(user.getProvince());
        currentUser.setName(user.getUserId());
        HuanXinHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo(currentUser);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
        task.notifyFailure(message);
    }
}
