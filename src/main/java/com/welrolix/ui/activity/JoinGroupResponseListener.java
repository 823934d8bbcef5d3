/*
 * Handles the app server's reply to adding the user to a group. On status "0" it sends a group
 * text message announcing the join, opens the group chat screen and shows the join hint. On any
 * other status it shows the reply's "value" text. The activity and hint are reached through
 * parent.parent, the JoinGroupRunnable behind the success step.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.ui.ChatActivity;

import org.json.JSONObject;

class JoinGroupResponseListener implements ResponseCallbacks.ResponseListener {

    final JoinGroupSuccessRunnable parent;

    JoinGroupResponseListener(JoinGroupSuccessRunnable parent) {this.parent = parent;}

    @Override
    public void onResponse(Object arg) {
        handleResponse((JSONObject) arg);
    }

    public void handleResponse(JSONObject result) {
        if ("0".equals(result.optString("status"))) {
            // The message is addressed to the group id. Its attributes carry the notice text, the
            // "group_notice" state, and the sender's show name and avatar.
            EMMessage message = EMMessage.createTxtSendMessage("[加群消息]", parent.parent.activity.groupId);
            message.setChatType(EMMessage.ChatType.GroupChat);
            // The current user's profile must be present, since its fields are read without a null
            // check.
            EaseUser currentUserInfo = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
            message.setAttribute("info", currentUserInfo.getShow_name() + "加入了群聊");
            message.setAttribute("state", "group_notice");
            message.setAttribute("username", currentUserInfo.getShow_name());
            message.setAttribute("head_image", currentUserInfo.getAvatar());
            EMClient.getInstance().chatManager().sendMessage(message);
            Intent intent = new Intent(parent.parent.activity, ChatActivity.class);
            // 2 = group chat
            intent.putExtra("chatType", 2);
            intent.putExtra("userId", parent.parent.activity.groupId);
            parent.parent.activity.startActivity(intent);
            Toast.makeText(parent.parent.activity, parent.parent.hint, Toast.LENGTH_SHORT).show();
        } else {
            ToastUtil.getInstance().showShort(result.optString("value"));
        }
    }
}
