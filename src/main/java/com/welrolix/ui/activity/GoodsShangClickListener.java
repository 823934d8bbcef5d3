/*
 * Debounced ButterKnife click listener for the GoodsShang screen. The base class calls doClick on
 * a tap, and doClick passes the clicked view to the activity's onClick.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodsShangClickListener extends DebouncingOnClickListener {

    final GoodsShangActivity$$ViewBinder binder;
    final GoodsShangActivity activity;

    GoodsShangClickListener(GoodsShangActivity$$ViewBinder binder, GoodsShangActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
