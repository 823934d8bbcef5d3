/*
 * Posted by RefreshListFragment to swap its loading view for the load-state view holding the
 * no-data message.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.R;

/**
 * Delayed part of showNoData: hides loading and shows the no-data text without the tip.
 */
class RefreshListShowNoDataRunnable implements Runnable {
    final RefreshListFragment fragment;
    RefreshListShowNoDataRunnable(RefreshListFragment fragment) {
         this.fragment=fragment;
     }

    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.loadStateView.setVisibility(View.VISIBLE);
        fragment.stateText.setText(R.string.load_state_no_data);
        // INVISIBLE, unlike GONE, keeps the tip's space in the layout, so the state text does not
        // shift.
        fragment.tipView.setVisibility(View.INVISIBLE);
    }
}
