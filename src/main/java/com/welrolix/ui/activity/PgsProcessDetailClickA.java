/*
 * Butter Knife debounced click listener bound by PgsProcessDetailActivity$$ViewBinder; quick
 * repeated taps are dropped and each accepted tap goes to activity.onClick with the tapped view.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PgsProcessDetailClickA extends DebouncingOnClickListener {
    final PgsProcessDetailActivity$$ViewBinder binder;
    final PgsProcessDetailActivity activity;

    PgsProcessDetailClickA(PgsProcessDetailActivity$$ViewBinder binder, PgsProcessDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
