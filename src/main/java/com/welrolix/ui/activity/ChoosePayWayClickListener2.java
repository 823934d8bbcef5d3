/*
 * Forwards a debounced click on a bound view to ChoosePayWayActivity.onClick and passes the
 * clicked view along, so the activity can tell which control fired.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChoosePayWayClickListener2 extends DebouncingOnClickListener {
  final ChoosePayWayActivity$$ViewBinder binder;
  final ChoosePayWayActivity activity;

  ChoosePayWayClickListener2(ChoosePayWayActivity$$ViewBinder binder,
      ChoosePayWayActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
