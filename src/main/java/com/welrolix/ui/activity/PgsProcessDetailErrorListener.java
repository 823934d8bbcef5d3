/*
 * Network error callback tied to PgsProcessDetailActivity; it receives the NetworkError but leaves
 * the activity and its screen unchanged.
 */
package com.welrolix.ui.activity;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class PgsProcessDetailErrorListener implements ResponseCallbacks.ErrorListener {
    final PgsProcessDetailActivity activity;

    PgsProcessDetailErrorListener(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetworkError error) {

    }
}
