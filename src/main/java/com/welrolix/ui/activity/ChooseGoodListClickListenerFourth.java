package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener that hands each allowed click on its bound view to the goods list activity's
 * onClick, where the view decides what happens; the binder field goes unused.
 */
class ChooseGoodListClickListenerFourth extends DebouncingOnClickListener {
    final ChooseGoodListActivity$$ViewBinder binder;
    final ChooseGoodListActivity activity;

    ChooseGoodListClickListenerFourth(ChooseGoodListActivity$$ViewBinder binder, ChooseGoodListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
