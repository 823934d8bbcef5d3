/*
 * Receives the outcome of a UserAnBoListActivity dialog and does nothing with it, so closing the
 * dialog has no further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class UserAnBoListDialogListener implements LoadingDialog.DialogResultListener {
  final UserAnBoListActivity activity;

  UserAnBoListDialogListener(UserAnBoListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(boolean confirmed, Bundle bundle) {
  }
}
