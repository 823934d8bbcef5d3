/*
 * Applies a message and an icon given by the caller to RefreshListFragment's load-state view once
 * the post delay has passed; state and resourceId are captured at construction, so the values
 * shown are those passed when the runnable was created.
 */
package com.welrolix.ui.fragment;

import android.view.View;

/**
 * Delayed part of showStateWithIcon. It does what ShowStateRunnable does and also sets the icon
 * from the given resource id.
 */
class RefreshListShowStateIconRunnable implements Runnable {
    final RefreshListFragment fragment;
    final String state;
    final int resourceId;
    RefreshListShowStateIconRunnable(RefreshListFragment fragment, String state, int resourceId) {
         this.fragment=fragment;
         this.state=state;
         this.resourceId=resourceId;
     }

    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.loadStateView.setVisibility(View.VISIBLE);
        fragment.stateText.setText(state);
        fragment.tipView.setVisibility(View.INVISIBLE);
        // resourceId must be a drawable resource id, because setImageResource loads it into the
        // fragment's stateIcon.
        fragment.stateIcon.setImageResource(resourceId);
    }
}
