/*
 * Loads the return URL from the Alipay H5 result into the activity's web view. AlipayH5PayRunnable
 * posts it with runOnUiThread only when that URL is non-empty.
 */
package com.welrolix.ui.activity;

/**
 * Loads the URL returned by the alipay result.
 */
class LoadAlipayResultRunnable implements Runnable {
    final AlipayH5PayRunnable task;
    final com.alipay.sdk.util.H5PayResultModel payResult;

    LoadAlipayResultRunnable(AlipayH5PayRunnable task, com.alipay.sdk.util.H5PayResultModel payResult) {
        this.task = task;
        this.payResult = payResult;
    }

    @Override
    public void run() {
        task.client.activity.webView.loadUrl(payResult.getReturnUrl());
    }
}
