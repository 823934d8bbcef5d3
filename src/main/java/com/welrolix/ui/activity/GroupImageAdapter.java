/*
 * Debounced click forwarder: taps in quick succession collapse into one, and the tapped view is
 * passed unchanged to MyAllOrderActivity.onClick, which decides what the tap does.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click set by MyAllOrderActivity$$ViewBinder on the seller row; it hands the view to the
 * activity's onClick.
 */
class GroupImageAdapter extends DebouncingOnClickListener {
    final MyAllOrderActivity$$ViewBinder binder;
    final MyAllOrderActivity activity;

    GroupImageAdapter(MyAllOrderActivity$$ViewBinder binder, MyAllOrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
