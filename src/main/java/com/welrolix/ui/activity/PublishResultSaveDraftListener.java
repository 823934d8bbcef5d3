/*
 * Handles the response to the result save request by closing the progress dialog. A success toast
 * is shown only when the JSON status is "0".
 */
package com.welrolix.ui.activity;

import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

/**
 * 保存草稿回调
 */
class PublishResultSaveDraftListener implements com.welrolix.net.ResponseCallbacks.ResponseListener {
    final PublishResultUploadTask task;

    PublishResultSaveDraftListener(PublishResultUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a JSONObject; any other type fails this cast with
        // ClassCastException.
        handleSaveDraftResponse((JSONObject) response);
    }

    public void handleSaveDraftResponse(JSONObject response) {
        task.activity.progressDialog.dismiss();
        // optString returns an empty string when status is absent, so a missing status shows no
        // toast.
        if ("0".equals(response.optString("status"))) {
            ToastUtil.getInstance().showShort("保存草稿成功");
        }
    }
}
