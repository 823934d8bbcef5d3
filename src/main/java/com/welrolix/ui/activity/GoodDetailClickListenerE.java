/*
 * Butter Knife debounced listener forwarding the clicked view to GoodDetailActivity.onClick(View);
 * rapid repeat taps are ignored by the debouncing base class.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodDetailClickListenerE extends DebouncingOnClickListener {
  final GoodDetailActivity$$ViewBinder binder;
  final GoodDetailActivity activity;
  GoodDetailClickListenerE(GoodDetailActivity$$ViewBinder binder, GoodDetailActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
