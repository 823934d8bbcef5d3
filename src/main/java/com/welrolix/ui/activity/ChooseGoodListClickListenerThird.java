package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for another control on the goods list screen; each click the base class does
 * not filter reaches the activity's onClick together with the clicked view.
 */
class ChooseGoodListClickListenerThird extends DebouncingOnClickListener {
    final ChooseGoodListActivity$$ViewBinder binder;
    final ChooseGoodListActivity activity;

    ChooseGoodListClickListenerThird(ChooseGoodListActivity$$ViewBinder binder, ChooseGoodListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
