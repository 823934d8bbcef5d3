/*
 * Runnable that replaces the loading view with the load-state view, leaving the state text and
 * icon as they were.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class ShowLoadStateRunnable implements Runnable {

    final BaseListFragment mBaseListFragment;

    ShowLoadStateRunnable(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void run() {
        mBaseListFragment.mLoading.setVisibility(View.GONE);
        mBaseListFragment.mLoadState.setVisibility(View.VISIBLE);

    }

}
