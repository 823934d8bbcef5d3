/*
 * Error callback for a DynamicDetailFragment request. onErrorResponse does nothing, so the like
 * state and count stay as they were.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class UnlikeErrorListener implements ResponseCallbacks.ErrorListener {
    final DynamicDetailFragment fragment;

    UnlikeErrorListener(DynamicDetailFragment dynamicdetailfragment) {
        fragment = dynamicdetailfragment;
    }

    @Override
    public void onErrorResponse(NetworkError networkerror)
    {
    }
}
