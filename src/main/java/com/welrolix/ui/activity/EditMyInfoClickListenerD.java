/*
 * Butter Knife debounced listener that forwards the clicked view to
 * EditMyInfoActivity.onClick(View), the same handler the other four listeners call.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMyInfoClickListenerD extends DebouncingOnClickListener {
  final EditMyInfoActivity$$ViewBinder binder;
  final EditMyInfoActivity activity;
  EditMyInfoClickListenerD(EditMyInfoActivity$$ViewBinder binder, EditMyInfoActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
