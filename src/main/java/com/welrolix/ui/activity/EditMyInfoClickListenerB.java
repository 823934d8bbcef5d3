/*
 * Butter Knife debounced listener that hands the tapped view to EditMyInfoActivity.onClick(View);
 * rapid repeat taps are dropped before doClick runs.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMyInfoClickListenerB extends DebouncingOnClickListener {
  final EditMyInfoActivity$$ViewBinder binder;
  final EditMyInfoActivity activity;
  EditMyInfoClickListenerB(EditMyInfoActivity$$ViewBinder binder, EditMyInfoActivity activity) { this.binder = binder; this.activity = activity; }

  @Override
  public void doClick(View v) {
    activity.onClick(v);
  }
}
