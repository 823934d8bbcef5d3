/*
 * Error callback attached to the update check; a NetworkError reaching it changes no UpdateManager
 * state and shows nothing to the user.
 */
package com.welrolix;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

/**
 * 响应错误的类
 */
class UpdateErrorListener implements ResponseCallbacks.ErrorListener {
    final UpdateManager host;

    UpdateErrorListener(UpdateManager host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(NetworkError error) {

    }
}
