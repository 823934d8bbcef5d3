/*
 * Runnable that hides the owning fragment's loading view with GONE, so the view also gives up its
 * layout space.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class HideLoadingRunnable implements Runnable {

    final BaseListFragment mBaseListFragment;

    HideLoadingRunnable(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void run() {
        mBaseListFragment.mLoading.setVisibility(View.GONE);
    }

}
