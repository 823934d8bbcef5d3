/*
 * Butter Knife debounced listener passing the tapped view to EditMyInfoActivity.onClick(View);
 * repeat taps in quick succession are ignored by the debouncing base.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMyInfoClickListenerE extends DebouncingOnClickListener {
  final EditMyInfoActivity$$ViewBinder binder;
  final EditMyInfoActivity activity;
  EditMyInfoClickListenerE(EditMyInfoActivity$$ViewBinder binder, EditMyInfoActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
