/*
 * Error listener paired with FriendListCallback for the contact request made after chat login; any
 * network failure only shows a short toast with a fixed message.
 */
package com.welrolix.infrastructure.crypto;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class ErrorCallback implements ResponseCallbacks.ErrorListener {
    final LoginCallback loginCallback;

    ErrorCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onErrorResponse(NetworkError volleyError) {
        ToastUtil.getInstance().showShort("网络连接失败");
    }
}
