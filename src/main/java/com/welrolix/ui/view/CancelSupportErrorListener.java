/*
 * Error callback for the delRoomSupport request sent by SupportClickListener. Its handler changes
 * nothing, so the support icon and count keep their values.
 */
package com.welrolix.ui.view;

import com.welrolix.net.ResponseCallbacks;
import com.welrolix.net.NetworkError;

class CancelSupportErrorListener implements ResponseCallbacks.ErrorListener {
    final SupportClickListener parent;

    CancelSupportErrorListener(SupportClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(NetworkError error) {

    }
}
