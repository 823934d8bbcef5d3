/*
 * Footer click handler for RefreshListFragment that calls straight into the fragment's loadMore,
 * so any guard against duplicate or exhausted loads has to be inside loadMore itself.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class RefreshListLoadMoreClickListener implements View.OnClickListener {
    final RefreshListFragment fragment;
     RefreshListLoadMoreClickListener(RefreshListFragment fragment) {
         this.fragment=fragment;
     }

    /**
     * Retry tap on the footer text. It calls loadMore without checking canLoadMore.
     */
    public void onClick(View v) {
        fragment.loadMore();
    }
}
