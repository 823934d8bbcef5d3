package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

/**
 * Network failures of the app-server call get no handling, so no message is shown.
 */
class JoinGroupErrorListener implements ResponseCallbacks.ErrorListener {

    final JoinGroupSuccessRunnable parent;

    JoinGroupErrorListener(JoinGroupSuccessRunnable parent) {this.parent = parent;}

    @Override
    public void onErrorResponse(NetworkError error) {
    }
}
