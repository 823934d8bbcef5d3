/*
 * Error path of the addPgsResult submit started by PublishMediaUploadTask: dismisses the
 * activity's progress dialog and shows a network-error toast, leaving PublishResultActivity open.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class PublishUploadErrorListener implements ResponseCallbacks.ErrorListener {
    final PublishMediaUploadTask task;

    PublishUploadErrorListener(PublishMediaUploadTask publishMediaUploadTask) {
        this.task = publishMediaUploadTask;
    }

    @Override
    public void onErrorResponse(NetworkError networkError) {
        this.task.activity.progressDialog.dismiss();
        ToastUtil.getInstance().showShort("网络错误");
    }
}
