/*
 * Runnable that, when run, hides the loading view, shows the load-state view with the text given
 * at construction and makes the refresh tip invisible; the state icon is left as it was.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class ShowStateTextRunnable implements Runnable {

    final BaseListFragment mBaseListFragment;

    final String text;

    ShowStateTextRunnable(BaseListFragment baseListFragment, String text) {
        mBaseListFragment = baseListFragment;
        this.text = text;
    }

    @Override
    public void run() {
        mBaseListFragment.mLoading.setVisibility(View.GONE);
        mBaseListFragment.mLoadState.setVisibility(View.VISIBLE);
        mBaseListFragment.mState.setText(text);
        mBaseListFragment.mRefreshTip.setVisibility(View.INVISIBLE);
    }

}
