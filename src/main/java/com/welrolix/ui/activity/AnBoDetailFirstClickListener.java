/*
 * Forwards each debounced click to AnBoDetailActivity.onClick with the clicked view, so the
 * activity's own handler decides what that view does.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnBoDetailFirstClickListener extends DebouncingOnClickListener {
  final AnBoDetailActivity$$ViewBinder binder;
  final AnBoDetailActivity activity;

  AnBoDetailFirstClickListener(AnBoDetailActivity$$ViewBinder binder, AnBoDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
