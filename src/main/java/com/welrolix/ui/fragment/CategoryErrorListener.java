/*
 * Error callback handed to the category request in the lesson list fragment's refresh; it keeps
 * that fragment.
 */
package com.welrolix.ui.fragment;

class CategoryErrorListener implements com.welrolix.net.ResponseCallbacks.ErrorListener {
    final LessonListFragment fragment;

    CategoryErrorListener(LessonListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(com.welrolix.net.NetworkError error) {

    }
}
