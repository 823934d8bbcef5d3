/*
 * Butter Knife debounced listener from PgsProcessDetailActivity$$ViewBinder: fast repeat taps are
 * discarded, and each remaining tap calls activity.onClick with the view that was tapped.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PgsProcessDetailClickC extends DebouncingOnClickListener {
    final PgsProcessDetailActivity$$ViewBinder binder;
    final PgsProcessDetailActivity activity;

    PgsProcessDetailClickC(PgsProcessDetailActivity$$ViewBinder binder, PgsProcessDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
