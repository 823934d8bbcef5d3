/*
 * Click listener that forwards each click that ButterKnife's debouncing base class lets through to
 * AnBoDetailActivity.onClick, along with the clicked view.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnBoDetailClickListener2 extends DebouncingOnClickListener {
    /**
     * This binder is kept alongside the activity, but doClick reads only the activity.
     */
    final AnBoDetailActivity$$ViewBinder binder;
    final AnBoDetailActivity activity;

    AnBoDetailClickListener2(AnBoDetailActivity$$ViewBinder anBoDetailActivity$$ViewBinder, AnBoDetailActivity anBoDetailActivity) {
        super();
        this.binder = anBoDetailActivity$$ViewBinder;
        this.activity = anBoDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
