/*
 * Runnable that swaps the loading view for the load-state view, shows the no-data message and
 * makes the refresh tip invisible; INVISIBLE keeps its layout space, unlike GONE.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.R;

class ShowNoDataRunnable implements Runnable {

    final BaseListFragment mBaseListFragment;

    ShowNoDataRunnable(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void run() {
        mBaseListFragment.mLoading.setVisibility(View.GONE);
        mBaseListFragment.mLoadState.setVisibility(View.VISIBLE);
        mBaseListFragment.mState.setText(R.string.load_state_no_data);
        mBaseListFragment.mRefreshTip.setVisibility(View.INVISIBLE);
    }

}
