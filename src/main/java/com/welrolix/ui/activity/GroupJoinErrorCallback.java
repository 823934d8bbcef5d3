/*
 * Error callback for the join-group request. It shows a fixed "网络错误" toast, ignores the
 * NetworkError detail, and starts no retry or navigation.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

/**
 * 扫码加群请求失败
 */
class GroupJoinErrorCallback implements ResponseCallbacks.ErrorListener {

    final MessageActivity activity;

    GroupJoinErrorCallback(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }
}
