package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that passes each click allowed by the ButterKnife base class, with its
 * view, to the activity's shared onClick; the binder is stored but unused.
 */
class AnBoShangClickListenerAlt extends DebouncingOnClickListener {
    final AnBoShangActivity$$ViewBinder binder;
    final AnBoShangActivity activity;

    AnBoShangClickListenerAlt(AnBoShangActivity$$ViewBinder binder, AnBoShangActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
