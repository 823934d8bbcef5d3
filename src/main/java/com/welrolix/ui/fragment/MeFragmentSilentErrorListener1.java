/*
 * An error callback for a MeFragment2 request with an empty handler, so a failure shows nothing
 * and leaves all state as it was.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class MeFragmentSilentErrorListener1 implements ResponseCallbacks.ErrorListener {
    final MeFragment2 fragment;

    @Override
    public void onErrorResponse(NetworkError error) {
    }

    MeFragmentSilentErrorListener1(MeFragment2 fragment) {
        this.fragment = fragment;
    }
}
