/*
 * Swaps the loading view for the state view with the given text and makes the tip view invisible;
 * showState posts it 500 ms later when a view exists.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class ShowStateRunnable implements Runnable {
    final RefreshListFragment fragment;
    final String state;
    ShowStateRunnable(RefreshListFragment fragment, String state) {
         this.fragment=fragment;
         this.state=state;
     }
    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.loadStateView.setVisibility(View.VISIBLE);
        fragment.stateText.setText(state);
        fragment.tipView.setVisibility(View.INVISIBLE);
    }
}
