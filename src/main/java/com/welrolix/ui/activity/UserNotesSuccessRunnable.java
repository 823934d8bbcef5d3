/*
 * Runs on the UI thread once every note share send has succeeded.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class UserNotesSuccessRunnable implements Runnable {
  final UserNotesImCallback owner;

  UserNotesSuccessRunnable(UserNotesImCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Closes the progress dialog and zeroes both counters for the next share; shareFailed is
    // already false on this path.
    owner.activity.sendingDialog.dismiss();
    owner.activity.noteCount = 0;
    owner.activity.sendCount = 0;
    new LoadingDialog(owner.activity, null, "分享成功", null, new UserNotesSuccessDialogListener(this), false, true).show();
  }
}
