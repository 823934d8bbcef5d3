/*
 * Runs on the UI thread once every send of a list share has succeeded.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class AnBoListSuccessRunnable implements Runnable {
  final AnBoListImCallback owner;

  AnBoListSuccessRunnable(AnBoListImCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Closes the progress dialog and zeroes both counters for the next batch; shareFailed needs no
    // reset because it is false on this path.
    owner.activity.sendingDialog.dismiss();
    owner.activity.sendCount = 0;
    owner.activity.listPosition = 0;
    new LoadingDialog(owner.activity, null, "", null, new AnBoListSuccessDialogListener(this), false, true).show();
  }
}
