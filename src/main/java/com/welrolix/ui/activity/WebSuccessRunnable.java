/*
 * Runs on the UI thread once every web share send has succeeded.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class WebSuccessRunnable implements Runnable {
  final WebImCallback owner;

  WebSuccessRunnable(WebImCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Closes the loading dialog and zeroes both counters for the next share; shareFailed is
    // already false on this path.
    owner.activity.loadingDialog.dismiss();
    owner.activity.shareCount = 0;
    owner.activity.counter = 0;
    new LoadingDialog(owner.activity, null, "分享成功", null, new WebSuccessDialogListener(this), false, true).show();
  }
}
