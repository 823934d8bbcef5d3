/*
 * Butter Knife debounced listener sending the clicked view to GoodDetailActivity.onClick(View),
 * the same handler the other four listeners call.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodDetailClickListenerC extends DebouncingOnClickListener {
  final GoodDetailActivity$$ViewBinder binder;
  final GoodDetailActivity activity;
  GoodDetailClickListenerC(GoodDetailActivity$$ViewBinder binder, GoodDetailActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
