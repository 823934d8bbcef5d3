/*
 * Handles the server's sign-up reply. A status of "0" shows the server's message and opens the
 * success screen for the same pgs id. Any other status only shows the message.
 */
package com.welrolix.ui.activity;

import android.content.Intent;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

class SignPgsSubmitSuccessListener implements ResponseCallbacks.ResponseListener{
    final SignPgsSubmitClickListener submitListener;

    SignPgsSubmitSuccessListener(SignPgsSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onResponse(Object response) {
        // The cast expects a JSONObject; any other response type throws ClassCastException.
        handleResponse((JSONObject) response);
    }
    public void handleResponse(JSONObject jsonObject) {
        // optString does not throw on a missing key, so a reply that lacks a status falls through
        // to the else branch.
        String status = jsonObject.optString("status");
        if ("0".equals(status)) {
            ToastUtil.getInstance().showShort(jsonObject.optString("value"));
            Intent intent = new Intent(submitListener.activity, SignPgsSuccessActivity.class);
            intent.putExtra("pgs_id", submitListener.activity.pgsId);
            submitListener.activity.startActivity(intent);
        } else {
            ToastUtil.getInstance().showShort(jsonObject.optString("value"));
        }
    }
}
