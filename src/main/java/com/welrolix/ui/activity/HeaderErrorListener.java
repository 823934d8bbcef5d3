/*
 * Error callback for the cross-link request; its handler is empty, so a failure leaves the header
 * row unchanged.
 */
package com.welrolix.ui.activity;

class HeaderErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
    final PgsListHeaderFragment fragment;

    HeaderErrorListener(PgsListHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.welrolix.net.NetworkError x) {
        
    }
}
