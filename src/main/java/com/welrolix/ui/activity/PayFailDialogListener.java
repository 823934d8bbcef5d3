/*
 * Receives the outcome of the Alipay failure dialog and does nothing with it; that dialog closes
 * through a delayed runnable instead.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PayFailDialogListener implements LoadingDialog.DialogResultListener {
  final PayResultHandler4 owner;

  PayFailDialogListener(PayResultHandler4 owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
  }
}
