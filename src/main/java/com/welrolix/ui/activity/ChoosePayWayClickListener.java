package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the pay-way screen; repeat taps are filtered by the ButterKnife
 * base class, and accepted ones go to the activity's onClick with the view.
 */
class ChoosePayWayClickListener extends DebouncingOnClickListener {
    final ChoosePayWayActivity$$ViewBinder binder;
    final ChoosePayWayActivity activity;

    ChoosePayWayClickListener(ChoosePayWayActivity$$ViewBinder binder, ChoosePayWayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
