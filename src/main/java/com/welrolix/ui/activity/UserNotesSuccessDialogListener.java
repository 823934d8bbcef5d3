/*
 * Receives the outcome of the "share succeeded" dialog in UserNotesActivity and does nothing, so
 * closing the dialog has no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class UserNotesSuccessDialogListener implements LoadingDialog.DialogResultListener {
  final UserNotesSuccessRunnable owner;

  UserNotesSuccessDialogListener(UserNotesSuccessRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
  }
}
