/*
 * Closes the WeChat failure dialog it was given; PayResultHandler4 posts it with a 1500 ms delay
 * so the notice goes away by itself.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class PayWxFailDismissRunnable implements Runnable {
  final PayResultHandler4 owner;
  final LoadingDialog loadingDialog;

  PayWxFailDismissRunnable(PayResultHandler4 owner, LoadingDialog loadingDialog) {
    this.owner = owner;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public void run() {
    loadingDialog.dismiss();
  }
}
