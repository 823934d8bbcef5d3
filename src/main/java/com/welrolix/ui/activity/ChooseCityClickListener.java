package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that calls the activity's no-argument onClick for each click the base
 * class allows, so the clicked view is not passed on.
 */
class ChooseCityClickListener extends DebouncingOnClickListener {
    final ChooseCityActivity$$ViewBinder binder;
    final ChooseCityActivity activity;

    ChooseCityClickListener(ChooseCityActivity$$ViewBinder binder, ChooseCityActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick();
    }
}
