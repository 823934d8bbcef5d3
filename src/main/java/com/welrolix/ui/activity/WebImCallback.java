/*
 * Counts finished IM sends for a web share and, when counter reaches shareCount, posts the success
 * or error runnable to the UI thread.
 */
package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

class WebImCallback implements EMCallBack {
  final WebActivity activity;

  WebImCallback(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    activity.counter++;
    if (activity.counter == activity.shareCount) {
      // Example: with shareCount 2, two successes post WebSuccessRunnable; one failure makes
      // either completion end in WebErrorRunnable.
      activity.runOnUiThread(activity.shareFailed ? new WebErrorRunnable(this) : new WebSuccessRunnable(this));
    }
  }

  @Override
  public void onError(int code, String error) {
    activity.shareFailed = true;
    activity.counter++;
    if (activity.counter == activity.shareCount) {
      activity.runOnUiThread(new WebErrorRunnable(this));
    }
  }

  @Override
  public void onProgress(int progress, String status) {
  }
}
