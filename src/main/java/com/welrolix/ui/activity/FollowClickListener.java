/*
 * Sends a follow request for the current public account and acts as its own response and error
 * callback. On success it reloads the whole detail instead of changing the button locally; when
 * the server refuses, it toasts the server's "value" text.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

import org.json.JSONObject;

/**
 * “未关注”按钮：关注这个公众号，成功后重新加载详情，按钮随之变为“已关注”
 */
class FollowClickListener implements View.OnClickListener, ResponseCallbacks.ResponseListener,
        ResponseCallbacks.ErrorListener {
    final PublicDetailActivity activity;

    FollowClickListener(PublicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // publicId is read when the button is tapped, and every tap sends its own request.
        HttpHelper.getInstance().addConcern(activity.publicId, this, this);
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        if ("0".equals(json.optString("status"))) {
            activity.loadData();
        } else {
            ToastUtil.getInstance().showShort(json.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络加载失败");
    }
}
