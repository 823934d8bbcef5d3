/*
 * Hands the load request to the UI thread by posting the empty message 0 to uiHandler, so run may
 * be called from any thread.
 */
package com.welrolix.ui.activity;

/**
 * 公众号列表的加载线程：通知界面Handler加载列表（已有请求在进行时Handler不会重复加载）
 */
class LoadRunnable implements Runnable {
    final PublicActivity activity;

    LoadRunnable(PublicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.uiHandler.sendEmptyMessage(0);
    }
}
