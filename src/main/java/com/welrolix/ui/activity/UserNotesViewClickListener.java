/*
 * Forwards each click on a view bound for UserNotesActivity to the activity's onClick, passing the
 * clicked view so the activity can tell which one fired.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserNotesViewClickListener extends DebouncingOnClickListener {
  final UserNotesActivity$$ViewBinder binder;
  final UserNotesActivity activity;

  UserNotesViewClickListener(UserNotesActivity$$ViewBinder binder, UserNotesActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClick(p0);
  }
}
