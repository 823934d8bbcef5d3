package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the goods list screen; ButterKnife's base class drops rapid repeat
 * taps and forwards the rest, with the view, to the activity's onClick.
 */
class ChooseGoodListClickListener extends DebouncingOnClickListener {
    final ChooseGoodListActivity$$ViewBinder binder;
    final ChooseGoodListActivity activity;

    ChooseGoodListClickListener(ChooseGoodListActivity$$ViewBinder binder, ChooseGoodListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
