package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks on its bound view to the goods list activity's onClick with that view,
 * so the handling for several controls lives in one activity method.
 */
class ChooseGoodListClickListenerSecond extends DebouncingOnClickListener {
    final ChooseGoodListActivity$$ViewBinder binder;
    final ChooseGoodListActivity activity;

    ChooseGoodListClickListenerSecond(ChooseGoodListActivity$$ViewBinder binder, ChooseGoodListActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
