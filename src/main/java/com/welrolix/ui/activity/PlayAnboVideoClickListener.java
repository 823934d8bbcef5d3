/*
 * Butter Knife debounced click listener for PlayAnboVideoActivity; each accepted tap calls the
 * activity's no-argument onClick, so the tapped view is not passed on.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayAnboVideoClickListener extends DebouncingOnClickListener {
    final PlayAnboVideoActivity$$ViewBinder binder;
    final PlayAnboVideoActivity activity;

    PlayAnboVideoClickListener(PlayAnboVideoActivity$$ViewBinder binder, PlayAnboVideoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
