package com.welrolix.ui.activity;

/**
 * Navigates the web view back when alipay returns no URL.
 */
class GoBackRunnable implements Runnable {
    final AlipayH5PayRunnable task;

    GoBackRunnable(AlipayH5PayRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the UI thread when the payment result carries no address.
        task.client.activity.webView.goBack();
    }
}
