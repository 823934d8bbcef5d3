/*
 * Butter Knife click listener for AnBoDetailActivity; the debouncing base drops rapid repeat taps,
 * and each accepted tap is passed with its view to activity.onClick.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnBoDetailClickListener extends DebouncingOnClickListener {
    final AnBoDetailActivity$$ViewBinder binder;
    final AnBoDetailActivity activity;

    AnBoDetailClickListener(AnBoDetailActivity$$ViewBinder binder, AnBoDetailActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
