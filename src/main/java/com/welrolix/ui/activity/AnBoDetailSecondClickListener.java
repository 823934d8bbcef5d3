/*
 * Passes clicks to AnBoDetailActivity.onClick(view). The debouncing base class drops a second
 * click that arrives before its posted re-enable runs, so a fast double tap reaches the activity
 * once.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnBoDetailSecondClickListener extends DebouncingOnClickListener {
  final AnBoDetailActivity$$ViewBinder binder;
  final AnBoDetailActivity activity;

  AnBoDetailSecondClickListener(AnBoDetailActivity$$ViewBinder binder,
      AnBoDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
