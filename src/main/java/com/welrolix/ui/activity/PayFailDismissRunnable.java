/*
 * Closes the Alipay failure dialog it was given; PayResultHandler4 posts it with a 1500 ms delay
 * so the notice disappears by itself.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class PayFailDismissRunnable implements Runnable {
  final PayResultHandler4 owner;
  final LoadingDialog loadingDialog;

  PayFailDismissRunnable(PayResultHandler4 owner, LoadingDialog loadingDialog) {
    this.owner = owner;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public void run() {
    loadingDialog.dismiss();
  }
}
