package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Another debounced listener for the same activity: rapid repeat taps are filtered by the base
 * class, and the rest reach the activity's onClick with the clicked view.
 */
class AnBoShangClickListenerSecond extends DebouncingOnClickListener {
    final AnBoShangActivity$$ViewBinder binder;
    final AnBoShangActivity activity;

    AnBoShangClickListenerSecond(AnBoShangActivity$$ViewBinder binder, AnBoShangActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
