/*
 * Tap forwarder for the used tab: the debouncing base class drops the extra taps of a quick double
 * tap, so the activity's onClick runs once with the tapped view.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * “已使用”标签的点击交给MyCouPonActivity.onClick
 */
class CouponUsedClickListener extends DebouncingOnClickListener {
    final MyCouPonActivity$$ViewBinder binder;
    final MyCouPonActivity activity;

    CouponUsedClickListener(MyCouPonActivity$$ViewBinder binder, MyCouPonActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
