/*
 * Runs an Alipay H5 payment on the worker thread that WebActivityClient starts, then goes back to
 * the UI thread to either load the returned URL or step the web view back a page.
 */
package com.welrolix.ui.activity;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

/**
 * Payment process handler.
 */
class AlipayH5PayRunnable implements Runnable {
    final WebActivityClient client;
    final PayTask payTask;
    final String orderInfo;

    AlipayH5PayRunnable(WebActivityClient client, PayTask payTask, String orderInfo) {
        this.client = client;
        this.payTask = payTask;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        final com.alipay.sdk.util.H5PayResultModel result = payTask.h5Pay(orderInfo, true);
        // 有返回地址则加载该地址，否则返回上一页
        if (!TextUtils.isEmpty(result.getReturnUrl())) {
            // WebView calls must happen on the UI thread, so both outcomes go through
            // runOnUiThread.
            client.activity.runOnUiThread(new LoadAlipayResultRunnable(this, result));
        } else {
            client.activity.runOnUiThread(new GoBackRunnable(this));
        }
    }
}
