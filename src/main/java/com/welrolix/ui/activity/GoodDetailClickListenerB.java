/*
 * Butter Knife debounced listener that passes the tapped view to GoodDetailActivity.onClick(View);
 * quick repeat taps are dropped before doClick runs.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodDetailClickListenerB extends DebouncingOnClickListener {
  final GoodDetailActivity$$ViewBinder binder;
  final GoodDetailActivity activity;
  GoodDetailClickListenerB(GoodDetailActivity$$ViewBinder binder, GoodDetailActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
