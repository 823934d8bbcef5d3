/*
 * Turns one received message into a system notification. onNewMsg picks the chat id and stops if
 * HuanXinHelper reports that chat muted or a chat screen in front. Otherwise it makes sure the
 * notification channel exists and posts a notification whose tap starts ChatActivity for that
 * chat. Every call uses the same id, so a new message replaces the notification already shown.
 */
package com.hyphenate.chatui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.ui.ChatActivity;
import com.solravia.android.environment.AppContext;
import com.welrolix.R;

/**
 * Tells the user about new chat messages with a system notification that opens the chat. Muted
 * chats and messages arriving while a chat screen is in front give none.
 */
public class EaseNotifier {
    private static final String CHANNEL_ID = "chat_messages";
    /**
     * Serves as both the notification id and the PendingIntent request code, so a new message
     * replaces the notification and its tap target instead of adding another.
     */
    private static final int NOTIFY_ID = 341;

    EaseNotifier() {
    }

    /** Shows the notification for a message just received. */
    public void onNewMsg(EMMessage message) {
        HuanXinHelper helper = HuanXinHelper.getInstance();
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        // Group messages are addressed to the group, so getTo is the group id; single chats are
        // keyed by the sender's name.
        String chatId = group ? message.getTo() : message.getFrom();
        if (group ? helper.isDisableGroup(chatId) : helper.isDisableId(chatId)) {
            return;
        }
        // Any screen pushed through HuanXinHelper.pushActivity suppresses the notification,
        // whatever chat that screen shows.
        if (helper.hasActivityInFront()) {
            return;
        }
        Context context = AppContext.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating a channel again with an existing id does not reset
        // the settings the user chose for it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "聊天消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // chatType is 2 for a group chat and 1 for a single chat. NEW_TASK lets the chat start
        // even when no activity of the app is running.
        Intent intent = new Intent(context, ChatActivity.class)
                .putExtra("userId", chatId)
                .putExtra("chatType", group ? 2 : 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT swaps the extras of the PendingIntent kept under NOTIFY_ID, so a tap
        // opens the newest chat; FLAG_IMMUTABLE is only available from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent, flags);
        // The message's "username" attribute wins; without it the shown name HuanXinHelper has for
        // the sender is used.
        String sender = message.getStringAttribute("username", helper.getContactRemark(message.getFrom()));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(sender)
                .setContentText(sender + "发来一条消息")
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(NOTIFY_ID, builder.build());
    }
}
