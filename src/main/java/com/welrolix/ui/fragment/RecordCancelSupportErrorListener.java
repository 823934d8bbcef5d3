/*
 * Implements ResponseCallbacks.ErrorListener for a RecordDetailFragment request; it keeps a
 * fragment reference, and onErrorResponse makes no call on it, so a failed response changes
 * nothing on screen.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class RecordCancelSupportErrorListener implements ResponseCallbacks.ErrorListener {
    final RecordDetailFragment fragment;
    RecordCancelSupportErrorListener(RecordDetailFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Network errors on the support request are ignored, and the state and count stay unchanged.
     */
    @Override
    public void onErrorResponse(NetworkError error) {
        // 网络错误
    }
}
