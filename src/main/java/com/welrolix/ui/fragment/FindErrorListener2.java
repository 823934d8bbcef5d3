/*
 * A second error callback for a FindFragment request. Its onErrorResponse also does nothing, so
 * the fragment stays as it was.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class FindErrorListener2 implements ResponseCallbacks.ErrorListener {
    final FindFragment fragment;

    FindErrorListener2(FindFragment findfragment) {
        fragment = findfragment;
    }

    @Override
    public void onErrorResponse(NetworkError networkerror)
    {
    }
}
