package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener: ButterKnife's base class calls doClick only for clicks it lets
 * through, and each such click is forwarded with its view to the activity's onClick.
 */
class AnBoShangClickListener extends DebouncingOnClickListener {
    final AnBoShangActivity$$ViewBinder binder;
    final AnBoShangActivity activity;

    AnBoShangClickListener(AnBoShangActivity$$ViewBinder binder, AnBoShangActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        activity.onClick(view);
    }
}
