/*
 * Hands a click to the user activity screen's onClick, after ButterKnife's
 * DebouncingOnClickListener has dropped rapid repeat taps.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserActivityClickListener1 extends DebouncingOnClickListener {
  final UserActivityActivity$$ViewBinder binder;
  final UserActivityActivity activity;

  UserActivityClickListener1(UserActivityActivity$$ViewBinder binder, UserActivityActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
