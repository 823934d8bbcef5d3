/*
 * Chat SDK listener for the message screen. New chat messages and command messages both trigger an
 * unread-count refresh, while read, delivered and changed events are ignored.
 */
package com.welrolix.ui.activity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 会话页的消息监听：收到消息后刷新未读数
 */
class MessageListener implements EMMessageListener {

    final MessageActivity activity;

    MessageListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The list passed in is not inspected; every batch causes exactly one refresh.
        activity.updateUnreadUi();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        activity.updateUnreadUi();
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
