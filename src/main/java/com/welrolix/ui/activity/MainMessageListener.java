/*
 * Listens for Hyphenate chat events on behalf of MainActivity. For ordinary messages, it starts a
 * thread that reloads joined groups, passes each message to the HuanXinHelper notifier, and then
 * refreshes the activity. Command messages only have their action read before the same refresh.
 * Read, delivered and changed events are ignored.
 */
package com.welrolix.ui.activity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;

import java.util.Iterator;
import java.util.List;

class MainMessageListener implements EMMessageListener {
    final MainActivity activity;

    MainMessageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        (new Thread(new MainGroupLoadTask(this))).start();
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            EMMessage message = (EMMessage)iterator.next();
            HuanXinHelper.getInstance().getNotifier().onNewMsg(message);
        }

        activity.refreshOnUiThread();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            EMMessage msg = (EMMessage)iterator.next();
            // The cast assumes every message delivered to this method carries a command body; any
            // other body type would throw ClassCastException.
            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody)msg.getBody();
            cmdMsgBody.action();
        }

        activity.refreshOnUiThread();
    }

    @Override
    public void onMessageRead(List<EMMessage> list) { }
    @Override
    public void onMessageDelivered(List<EMMessage> list) { }
    @Override
    public void onMessageChanged(EMMessage message, Object change) { }
}
