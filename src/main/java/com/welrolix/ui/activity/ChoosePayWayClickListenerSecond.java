package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second debounced listener on the pay-way screen; it calls the same activity onClick, which
 * receives the clicked view so it can tell this control from the other.
 */
class ChoosePayWayClickListenerSecond extends DebouncingOnClickListener {
    final ChoosePayWayActivity$$ViewBinder binder;
    final ChoosePayWayActivity activity;

    ChoosePayWayClickListenerSecond(ChoosePayWayActivity$$ViewBinder binder, ChoosePayWayActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
