/*
 * Handles a failed request that submits share details to the server by showing a short toast;
 * ShareResultListener creates it next to a ShareResponseListener for the same request.
 */
package com.welrolix;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

/**
 * 提交分享信息失败时的处理
 */
class ShareErrorListener implements ResponseCallbacks.ErrorListener {

    final ShareResultListener listener;


    ShareErrorListener(ShareResultListener shareResultListener) {
        this.listener = shareResultListener;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("分享成功");
    }
}
