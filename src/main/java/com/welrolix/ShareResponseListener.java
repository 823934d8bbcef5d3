/*
 * Handles the server's answer to a submitted share. It first clears the manager's pending
 * shareType and shareId. It then shows the server's "value" text when status is "0"; any other
 * status, a missing one included, gives the generic success toast.
 */
package com.welrolix;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

/**
 * 提交分享信息的响应处理
 */
class ShareResponseListener implements ResponseCallbacks.ResponseListener {

    final ShareResultListener listener;


    ShareResponseListener(ShareResultListener shareResultListener) {
        this.listener = shareResultListener;
    }

    @Override
    public void onResponse(Object o) {
        // Any response that is not a JSONObject throws ClassCastException here.
        final JSONObject response = (JSONObject) o;
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        listener.manager.shareType = 0;
        listener.manager.shareId = null;
        if ("0".equals(response.optString("status"))) {
            ToastUtil.getInstance().showShort(response.optString("value"));
        } else {
            ToastUtil.getInstance().showShort("分享成功");
        }
    }
}
