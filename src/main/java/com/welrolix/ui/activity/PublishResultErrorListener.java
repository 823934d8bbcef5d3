/*
 * Handles a failed save request from PublishResultUploadTask by closing the progress dialog and
 * showing a short network error toast.
 */
package com.welrolix.ui.activity;

import com.welrolix.util.ToastUtil;

class PublishResultErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
    final PublishResultUploadTask task;

    PublishResultErrorListener(PublishResultUploadTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(com.welrolix.net.NetworkError e) {
        task.activity.progressDialog.dismiss();
        ToastUtil.getInstance().showShort("网络错误");
    }
}
