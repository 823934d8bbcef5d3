/*
 * An error callback that does nothing, so a failed request shows nothing and changes no state; it
 * only keeps its PgsListFragment.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class ErrorIgnoringListener implements ResponseCallbacks.ErrorListener {
    final PgsListFragment owner;

    ErrorIgnoringListener(PgsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(NetworkError error) {
    }
}
