/*
 * Runnable that keeps a message and a drawable resource id from construction and, when run, hides
 * the loading view, shows the load-state view with that text and icon, and hides the refresh tip.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class ShowStateIconRunnable implements Runnable {

    final BaseListFragment mBaseListFragment;

    final String text;

    final int iconRes;

    ShowStateIconRunnable(BaseListFragment baseListFragment, String text, int iconRes) {
        mBaseListFragment = baseListFragment;
        this.text = text;
        this.iconRes = iconRes;
    }

    @Override
    public void run() {
        mBaseListFragment.mLoading.setVisibility(View.GONE);
        mBaseListFragment.mLoadState.setVisibility(View.VISIBLE);
        mBaseListFragment.mState.setText(text);
        mBaseListFragment.mRefreshTip.setVisibility(View.INVISIBLE);
        // The icon is set last, after the text; the refresh tip stays invisible but keeps its
        // space.
        mBaseListFragment.mStateIcon.setImageResource(iconRes);
    }

}
