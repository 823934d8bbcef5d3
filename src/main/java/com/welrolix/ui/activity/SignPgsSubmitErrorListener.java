/*
 * Shows a short network-error toast when the sign-up request fails, whatever the error passed in.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

class SignPgsSubmitErrorListener implements ResponseCallbacks.ErrorListener{
    final SignPgsSubmitClickListener submitListener;

    SignPgsSubmitErrorListener(SignPgsSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort("网络错误");
    }
}
