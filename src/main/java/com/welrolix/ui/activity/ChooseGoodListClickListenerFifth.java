package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * One of several debounced listeners on the goods list screen, all calling the same onClick; the
 * view passed along lets the activity tell which control was hit.
 */
class ChooseGoodListClickListenerFifth extends DebouncingOnClickListener {
    final ChooseGoodListActivity$$ViewBinder binder;
    final ChooseGoodListActivity activity;

    ChooseGoodListClickListenerFifth(ChooseGoodListActivity$$ViewBinder binder, ChooseGoodListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
