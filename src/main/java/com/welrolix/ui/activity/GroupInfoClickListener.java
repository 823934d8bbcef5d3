/*
 * Debounced ButterKnife click listener for the group info screen. doClick calls the activity's
 * onClick with no arguments, so the clicked view is not passed on.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupInfoClickListener extends DebouncingOnClickListener {

    final GroupInfoActivity$$ViewBinder binder;
    final GroupInfoActivity activity;

    GroupInfoClickListener(GroupInfoActivity$$ViewBinder binder, GroupInfoActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
