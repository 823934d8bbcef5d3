/*
 * Handles the server's answer to a join request made from a scanned group code. On success it
 * announces the join to the group through the chat SDK and then opens the group chat; otherwise it
 * toasts the server message. The ids come in through the constructor.
 */
package com.welrolix.ui.activity;

import android.content.Intent;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.ui.ChatActivity;

import org.json.JSONObject;

/**
 * 扫群二维码加群：服务器加群成功后在群里发一条加群通知并打开群聊
 */
class GroupJoinSuccessCallback implements ResponseCallbacks.ResponseListener {

    final MessageActivity activity;
    final String groupId;
    /**
     * 二维码里带的用户id（分享二维码的人）
     */
    final String userId;

    GroupJoinSuccessCallback(MessageActivity activity, String groupId, String userId) {
        this.activity = activity;
        this.groupId = groupId;
        this.userId = userId;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to JSONObject, so a response of any other type throws
        // ClassCastException.
        handleResponse((JSONObject) response);
    }

    /**
     * Status "0" means the server added the user to the group. Any other status shows the
     * server's "value" text.
     */
    public void handleResponse(JSONObject result) {
        if ("0".equals(result.optString("status"))) {
            EMMessage message = EMMessage.createTxtSendMessage("[加群消息]", groupId);
            message.setChatType(EMMessage.ChatType.GroupChat);
            // The current user's profile supplies the name and avatar; a null profile throws here,
            // before anything is sent.
            EaseUser currentUserInfo = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
            message.setAttribute("info", currentUserInfo.getShow_name() + "加入了群聊");
            // The readable notice is in the "info" attribute and is tagged by the state
            // "group_notice"; the message body itself is a fixed placeholder.
            message.setAttribute("state", "group_notice");
            message.setAttribute("username", currentUserInfo.getShow_name());
            message.setAttribute("head_image", currentUserInfo.getAvatar());
            EMClient.getInstance().chatManager().sendMessage(message);
            Intent intent = new Intent(activity, ChatActivity.class);
            // 2 = 群聊
            intent.putExtra("chatType", 2);
            // The group id is passed under the "userId" key.
            intent.putExtra("userId", groupId);
            activity.startActivity(intent);
        } else {
            ToastUtil.getInstance().showShort(result.optString("value"));
        }
    }
}
