/*
 * Closes the activity's progress dialog and shows a network error dialog in its place. It touches
 * views, so it has to run on the UI thread.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class PublishPgsNetworkErrorTask implements Runnable {
    final PublishPgsActivity activity;

    PublishPgsNetworkErrorTask(PublishPgsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        new LoadingDialog(activity, null, "网络错误...", null, new PublishPgsNetworkErrorCallback(this), false, true, true).show();
    }
}
