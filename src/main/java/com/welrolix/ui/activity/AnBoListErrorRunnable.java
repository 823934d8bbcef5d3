/*
 * Runs on the UI thread after the last send of a list share finishes and at least one send has
 * failed.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class AnBoListErrorRunnable implements Runnable {
  final AnBoListImCallback owner;

  AnBoListErrorRunnable(AnBoListImCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Closes the progress dialog and zeroes both counters, and clears shareFailed, so the next
    // share batch starts counting from scratch.
    owner.activity.sendingDialog.dismiss();
    owner.activity.sendCount = 0;
    owner.activity.listPosition = 0;
    owner.activity.shareFailed = false;
    new LoadingDialog(owner.activity, null, "", null, new AnBoListErrorDialogListener(this), false, true).show();
  }
}
