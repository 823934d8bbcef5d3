/*
 * Debounced Butter Knife listener for PublishDynamicActivity: fast repeat taps are dropped, and
 * each accepted one calls the activity's no-argument onClick without the tapped view.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishDynamicClickListener extends DebouncingOnClickListener {
    final PublishDynamicActivity$$ViewBinder binder;
    final PublishDynamicActivity activity;

    PublishDynamicClickListener(PublishDynamicActivity$$ViewBinder binder, PublishDynamicActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
