/*
 * Forwards each click on a view bound for UserActivityActivity to the activity's onClick, passing
 * the clicked view so the activity can tell which one fired.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserActivityBinderClickListener extends DebouncingOnClickListener {
  final UserActivityActivity$$ViewBinder binder;
  final UserActivityActivity activity;

  UserActivityBinderClickListener(UserActivityActivity$$ViewBinder binder, UserActivityActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
