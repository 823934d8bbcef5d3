/*
 * Turns any message into a reload of PublicActivity's list, with no regard to the message's
 * content.
 */
package com.welrolix.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 公众号列表的界面Handler：收到消息时，如果没有正在进行的请求，就重新加载列表
 */
class UiHandler extends Handler {
    final PublicActivity activity;

    UiHandler(PublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // While requesting is true, messages are dropped, not deferred; something must clear the
        // flag before later messages can reload.
        if (!activity.requesting) {
            activity.requesting = true;
            activity.loadData();
        }
    }
}
