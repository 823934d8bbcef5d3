/*
 * Counts finished chat sends for an AnBoDetailActivity share. Each success or error raises the
 * activity's sentCount, and once it equals recipientCount exactly one runnable is posted to the UI
 * thread.
 */
package com.welrolix.ui.activity;

import com.hyphenate.EMCallBack;

class ChatSendCallback implements EMCallBack {
   final AnBoDetailActivity activity;

   ChatSendCallback(AnBoDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(int code, String message) {
      this.activity.shareFailed = true;
      ++this.activity.sentCount;
      if(this.activity.sentCount == this.activity.recipientCount) {
         this.activity.runOnUiThread(new ShareSuccessAltRunnable(this));
      }

   }

   @Override
   public void onProgress(int progress, String status) {
   }

   @Override
   public void onSuccess() {
      ++this.activity.sentCount;
      if(this.activity.sentCount == this.activity.recipientCount) {
         // ShareSuccessAltRunnable is picked if any earlier send set shareFailed, so one failure
         // among three recipients still selects it.
         this.activity.runOnUiThread(this.activity.shareFailed ? new ShareSuccessAltRunnable(this) : new ShareSuccessRunnable(this));
      }

   }
}
