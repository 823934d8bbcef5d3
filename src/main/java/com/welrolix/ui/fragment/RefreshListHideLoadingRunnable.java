/*
 * Delayed step posted for RefreshListFragment that sets the fragment's loadingView to GONE and
 * leaves loadStateView and stateText as the caller set them.
 */
package com.welrolix.ui.fragment;

import android.view.View;

/**
 * Runs 500 ms after showLoadFailed, only to hide the loading view.
 */
class RefreshListHideLoadingRunnable implements Runnable {
    final RefreshListFragment fragment;
    RefreshListHideLoadingRunnable(RefreshListFragment fragment) {
         this.fragment=fragment;
     }

    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
