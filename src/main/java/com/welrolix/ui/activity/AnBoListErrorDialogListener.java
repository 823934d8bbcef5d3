/*
 * Receives the outcome of the dialog shown after a failed list share and does nothing with it, so
 * closing that dialog has no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class AnBoListErrorDialogListener implements LoadingDialog.DialogResultListener {
  final AnBoListErrorRunnable owner;

  AnBoListErrorDialogListener(AnBoListErrorRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
  }
}
