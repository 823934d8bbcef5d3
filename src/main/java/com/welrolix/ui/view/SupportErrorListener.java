/*
 * Error callback for addRoomSupport. Its handler changes nothing, so the row's icon, count and
 * isSupport keep their values.
 */
package com.welrolix.ui.view;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.net.NetworkError;

class SupportErrorListener implements ResponseCallbacks.ErrorListener {
    final SupportClickListener parent;

    SupportErrorListener(SupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(NetworkError error) {

    }
}
