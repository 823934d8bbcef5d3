/*
 * Error callback for the banner request; its handler is empty, so a failed request leaves the
 * fragment's banners unchanged.
 */
package com.welrolix.ui.activity;

class BannerErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
    final PgsListHeaderFragment fragment;

    BannerErrorListener(PgsListHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.welrolix.net.NetworkError x) {
        
    }
}
