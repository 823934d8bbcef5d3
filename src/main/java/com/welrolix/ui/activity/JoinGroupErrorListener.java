package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.util.ToastUtil;

/**
 * A network failure of the app-server call is shown as a join failure.
 */
class JoinGroupErrorListener implements ResponseCallbacks.ErrorListener {

    final JoinGroupSuccessRunnable parent;

    JoinGroupErrorListener(JoinGroupSuccessRunnable parent) {this.parent = parent;}

    @Override
    public void onErrorResponse(NetworkError error) {
        ToastUtil.getInstance().showShort(parent.parent.errorPrefix + "网络连接失败");
    }
}
