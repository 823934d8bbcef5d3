/*
 * Runnable for PublishDynamicActivity's failure path: it closes the progress dialog first, then
 * shows a LoadingDialog with a network error message and a PublishDynamicHostCallback.
 */
package com.welrolix.ui.activity;

import com.welrolix.ui.view.LoadingDialog;

class PublishDynamicErrorTask implements Runnable {
    final PublishDynamicActivity activity;

    PublishDynamicErrorTask(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.dismiss();
        LoadingDialog loadingDialog = new LoadingDialog(activity, null, "网络错误...", null, new PublishDynamicHostCallback(this), false, true, true);
        loadingDialog.show();
    }
}
