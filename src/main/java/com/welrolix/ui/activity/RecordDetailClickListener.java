/*
 * Debounced ButterKnife click listener that calls RecordDetailActivity.onClick() for each click
 * its base class lets through; the clicked view is not passed on, because that onClick takes no
 * arguments.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecordDetailClickListener extends DebouncingOnClickListener {
    final RecordDetailActivity$$ViewBinder binder;
    final RecordDetailActivity activity;

    RecordDetailClickListener(RecordDetailActivity$$ViewBinder recordDetailActivity$$ViewBinder, RecordDetailActivity recordDetailActivity) {
        super();
        this.binder = recordDetailActivity$$ViewBinder;
        this.activity = recordDetailActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick();
    }
}
