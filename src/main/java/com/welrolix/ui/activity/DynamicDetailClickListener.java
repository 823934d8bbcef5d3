/*
 * Butter Knife debounced click listener that forwards a tap on the bound view to
 * DynamicDetailActivity.onClick(), which takes no view argument.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DynamicDetailClickListener extends DebouncingOnClickListener {
  final DynamicDetailActivity$$ViewBinder binder;
  final DynamicDetailActivity activity;
  DynamicDetailClickListener(DynamicDetailActivity$$ViewBinder binder, DynamicDetailActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick();
  }
}
