/*
 * Error callback handed to the carousel request in the lesson list fragment's refresh; it keeps
 * that fragment.
 */
package com.welrolix.ui.fragment;

class BannerErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
    final LessonListFragment fragment;

    BannerErrorListener(LessonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.welrolix.net.NetworkError error) {
    }
}
