/*
 * Receives the outcome of a WebActivity dialog and does nothing with it, so closing the dialog has
 * no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class WebDialogListener implements LoadingDialog.DialogResultListener {
  final WebActivity activity;

  WebDialogListener(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
  }
}
