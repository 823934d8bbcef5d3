/*
 * Runs on the UI thread after the last note share send finishes with at least one failure.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class UserNotesErrorRunnable implements Runnable {
  final UserNotesImCallback owner;

  UserNotesErrorRunnable(UserNotesImCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Closes the progress dialog and zeroes both counters, and clears shareFailed, so the next
    // share starts from scratch.
    owner.activity.sendingDialog.dismiss();
    owner.activity.noteCount = 0;
    owner.activity.sendCount = 0;
    owner.activity.shareFailed = false;
    new LoadingDialog(owner.activity, null, "分享失败", null, new UserNotesErrorDialogListener(this), false, true).show();
  }
}
