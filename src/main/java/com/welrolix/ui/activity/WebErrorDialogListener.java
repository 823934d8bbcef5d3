/*
 * Receives the outcome of the "share failed" dialog in WebActivity and does nothing, so closing
 * the dialog has no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class WebErrorDialogListener implements LoadingDialog.DialogResultListener {
  final WebErrorRunnable owner;

  WebErrorDialogListener(WebErrorRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
  }
}
