/*
 * Receives the outcome of the dialog shown after a successful list share and does nothing with it,
 * so closing the dialog has no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class AnBoListSuccessDialogListener implements LoadingDialog.DialogResultListener {
  final AnBoListSuccessRunnable owner;

  AnBoListSuccessDialogListener(AnBoListSuccessRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
  }
}
