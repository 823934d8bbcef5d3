/*
 * Butter Knife debounced listener forwarding the clicked view to EditMyInfoActivity.onClick(View),
 * the single handler that listeners A through E all call.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMyInfoClickListenerA extends DebouncingOnClickListener {
  final EditMyInfoActivity$$ViewBinder binder;
  final EditMyInfoActivity activity;
  EditMyInfoClickListenerA(EditMyInfoActivity$$ViewBinder binder, EditMyInfoActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
