/*
 * Receives the outcome of the "share failed" dialog in UserNotesActivity and does nothing, so
 * closing the dialog has no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class UserNotesErrorDialogListener implements LoadingDialog.DialogResultListener {
  final UserNotesErrorRunnable owner;

  UserNotesErrorDialogListener(UserNotesErrorRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
  }
}
