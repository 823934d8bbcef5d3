/*
 * Debounced ButterKnife click listener that hands each accepted click, with its view, to
 * ShangActivity.onClick; the binder is stored, but the click path reads only the activity.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShangActivityClickListener extends DebouncingOnClickListener {
    final ShangActivity$$ViewBinder binder;
    final ShangActivity activity;

    ShangActivityClickListener(ShangActivity$$ViewBinder shangActivity$$ViewBinder, ShangActivity shangActivity) {
        super();
        this.binder = shangActivity$$ViewBinder;
        this.activity = shangActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
