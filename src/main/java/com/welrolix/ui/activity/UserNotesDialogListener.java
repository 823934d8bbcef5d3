/*
 * Receives the outcome of a UserNotesActivity dialog and does nothing with it, so closing the
 * dialog has no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class UserNotesDialogListener implements LoadingDialog.DialogResultListener {
  final UserNotesActivity activity;

  UserNotesDialogListener(UserNotesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
  }
}
