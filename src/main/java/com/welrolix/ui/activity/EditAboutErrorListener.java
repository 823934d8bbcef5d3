/*
 * Error callback paired with the about-text update request; it ignores the NetworkError detail,
 * shows only a fixed toast and retries nothing.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

/**
 * 修改简介的请求失败：只提示，页面上的简介不变
 */
class EditAboutErrorListener implements ResponseCallbacks.ErrorListener {
    final WebActivity activity;

    EditAboutErrorListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }
}
