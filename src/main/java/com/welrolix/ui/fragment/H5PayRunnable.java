/*
 * Worker-thread body of an in-page payment that blocks in PayTask.h5Pay and then hands the outcome
 * to the UI thread. A non-empty return URL is loaded into the WebView; otherwise the WebView goes
 * back a page.
 */
package com.welrolix.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

class H5PayRunnable implements Runnable {
    final PayWebViewClient client;
    final PayTask payTask;
    final String payUrl;
    H5PayRunnable(PayWebViewClient client, PayTask payTask, String payUrl) {
        this.client = client;
        this.payTask = payTask;
        this.payUrl = payUrl;
    }

    @Override
    public void run() {
        final com.alipay.sdk.util.H5PayResultModel result = payTask.h5Pay(payUrl, true);
        final Activity activity = client.fragment.getActivity();
        // If the fragment lost its activity while the pay call blocked, nothing is posted.
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(result.getReturnUrl())) {
            activity.runOnUiThread(new LoadPayUrlRunnable(this,result));
        } else {
            activity.runOnUiThread(new GoBackRunnable(this));
        }
    }
}
