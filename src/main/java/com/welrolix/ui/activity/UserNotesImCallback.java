/*
 * Counts finished IM sends for a note share and, once noteCount reaches sendCount, posts the
 * success or error runnable to the UI thread.
 */
package com.welrolix.ui.activity;

import android.util.Log;

import com.hyphenate.EMCallBack;

class UserNotesImCallback implements EMCallBack {
  final UserNotesActivity activity;

  UserNotesImCallback(UserNotesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    activity.noteCount ++;
    Log.d("tag","success" + activity.noteCount);
    if(activity.noteCount == activity.sendCount){
      // Example: with sendCount 2, if the first send failed and the second succeeds, shareFailed
      // is true, so the error runnable runs.
      activity.runOnUiThread(activity.shareFailed ? new UserNotesErrorRunnable(this) : new UserNotesSuccessRunnable(this));
    }
  }

  @Override
  public void onError(int code, String error) {
    // Set before counting, so later completions in the same batch still see the failure.
    activity.shareFailed = true;
    activity.noteCount ++;
    Log.d("tag","error"+ activity.noteCount);
    if(activity.noteCount == activity.sendCount){
      activity.runOnUiThread(new UserNotesErrorRunnable(this));
    }
  }

  @Override
  public void onProgress(int progress, String status) {
  }
}
