/*
 * Error callback for the carousel request in refresh; it does nothing, so a failed fetch leaves
 * the slides as they were.
 */
package com.welrolix.ui.fragment;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;

class BlankErrorListener implements ResponseCallbacks.ErrorListener {
    final CommunityListFragment owner;

    BlankErrorListener(CommunityListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(NetworkError error) {

    }
}
