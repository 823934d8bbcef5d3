/*
 * Debounced Butter Knife listener created by PgsProcessDetailActivity$$ViewBinder; after filtering
 * rapid repeat taps it hands the tapped view to the activity's shared onClick.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PgsProcessDetailClickB extends DebouncingOnClickListener {
    final PgsProcessDetailActivity$$ViewBinder binder;
    final PgsProcessDetailActivity activity;

    PgsProcessDetailClickB(PgsProcessDetailActivity$$ViewBinder binder, PgsProcessDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
