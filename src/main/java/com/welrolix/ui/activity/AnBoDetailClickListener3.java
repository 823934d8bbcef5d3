/*
 * Forwards each click on a view bound for AnBoDetailActivity to the activity's onClick, passing
 * the clicked view so the activity can tell which one fired.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnBoDetailClickListener3 extends DebouncingOnClickListener {
  final AnBoDetailActivity$$ViewBinder binder;
  final AnBoDetailActivity activity;

  AnBoDetailClickListener3(AnBoDetailActivity$$ViewBinder binder, AnBoDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
