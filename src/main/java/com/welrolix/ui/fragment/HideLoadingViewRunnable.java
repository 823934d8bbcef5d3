/*
 * Hides the fragment's loading view; onLoadFinished posts it with a 100 ms delay while the
 * fragment has a view.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class HideLoadingViewRunnable implements Runnable {
    final RefreshListFragment fragment;
    HideLoadingViewRunnable(RefreshListFragment fragment) {
         this.fragment=fragment;
     }

    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
