/*
 * Butter Knife debounced listener forwarding the clicked view to GoodDetailActivity.onClick(View),
 * the single handler that listeners A through E all share.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodDetailClickListenerA extends DebouncingOnClickListener {
  final GoodDetailActivity$$ViewBinder binder;
  final GoodDetailActivity activity;
  GoodDetailClickListenerA(GoodDetailActivity$$ViewBinder binder, GoodDetailActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
