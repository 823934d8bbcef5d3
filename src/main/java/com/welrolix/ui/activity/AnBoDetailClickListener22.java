/*
 * Passes a click to the activity's onClick once ButterKnife's DebouncingOnClickListener base class
 * has let it through, so rapid repeat taps are dropped.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnBoDetailClickListener22 extends DebouncingOnClickListener {
  final AnBoDetailActivity$$ViewBinder binder;
  final AnBoDetailActivity activity;

  AnBoDetailClickListener22(AnBoDetailActivity$$ViewBinder binder, AnBoDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
