/*
 * Receives network failures for the record detail request; the handler changes no view or field,
 * so a failed load gives no visible feedback.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class FarmingDetailErrorListener implements ResponseCallbacks.ErrorListener {
    final RecordDetailFragment fragment;
    FarmingDetailErrorListener(RecordDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(NetworkError error) {
        // 网络错误
    }
}
