/*
 * Receives the outcome of the "share succeeded" dialog in WebActivity and does nothing, so closing
 * the dialog has no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class WebSuccessDialogListener implements LoadingDialog.DialogResultListener {
  final WebSuccessRunnable owner;

  WebSuccessDialogListener(WebSuccessRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
  }
}
