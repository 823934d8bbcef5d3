/*
 * Counts finished IM sends for a list share and, once the count reaches sendCount, posts either
 * the success or the error runnable to the UI thread.
 */
package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

class AnBoListImCallback implements EMCallBack {
  final UserAnBoListActivity activity;

  AnBoListImCallback(UserAnBoListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    activity.listPosition++;
    if(activity.listPosition == activity.sendCount){
      // Example: with sendCount 3 and one failure earlier, shareFailed is still true, so the third
      // completion posts the error runnable.
      activity.runOnUiThread(activity.shareFailed ? new AnBoListErrorRunnable(this) : new AnBoListSuccessRunnable(this));
    }
  }

  @Override
  public void onError(int code, String error) {
    activity.shareFailed = true;
    activity.listPosition++;
    if(activity.listPosition == activity.sendCount){
      activity.runOnUiThread(new AnBoListErrorRunnable(this));
    }
  }

  @Override
  public void onProgress(int progress, String status) {
  }
}
