/*
 * Updates the loading label from messages: each message's what value, taken modulo 3, picks a
 * label with one, two or three trailing dots. LoadingTextRunnable sends an increasing tick every
 * 800 ms.
 */
package com.welrolix.ui.fragment;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final RefreshListFragment fragment;
    LoadingHandler(RefreshListFragment fragment) {
         super();
         this.fragment=fragment;
     }
    @Override
    public void handleMessage(Message msg) {
        // For example, tick 7 gives 7 % 3 = 1, the two-dot label.
        int flag = msg.what % 3;
        switch (flag) {
            case 0:
                fragment.loadingText.setText("正在加载中.");
                break;
            case 1:
                fragment.loadingText.setText("正在加载中..");
                break;
            case 2:
                fragment.loadingText.setText("正在加载中...");
                break;
        }
    }
}
