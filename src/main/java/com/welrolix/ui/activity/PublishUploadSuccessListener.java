/*
 * Response path of the addPgsResult submit: the progress dialog is dismissed for every status, and
 * only status "0" shows the server's value as a toast and finishes PublishResultActivity.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class PublishUploadSuccessListener implements ResponseCallbacks.ResponseListener {
    final PublishMediaUploadTask task;

    PublishUploadSuccessListener(PublishMediaUploadTask publishMediaUploadTask) {
        this.task = publishMediaUploadTask;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((JSONObject) o);
    }

    public void handleResponse(JSONObject response) {
        // Because the dialog is dismissed first, a non-zero status leaves the screen usable but
        // shows no message.
        this.task.activity.progressDialog.dismiss();
        if ("0".equals(response.optString("status"))) {
            ToastUtil.getInstance().showShort(response.optString("value"));
            this.task.activity.finish();
        }
    }
}
