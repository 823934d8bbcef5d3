/*
 * Butter Knife debounced listener that calls ExchangeCouponActivity.onClick() with no arguments
 * when the bound view is tapped; rapid repeat taps are dropped first.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeCouponClickListener extends DebouncingOnClickListener {
  final ExchangeCouponActivity$$ViewBinder binder;
  final ExchangeCouponActivity activity;
  ExchangeCouponClickListener(ExchangeCouponActivity$$ViewBinder binder, ExchangeCouponActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick();
  }
}
