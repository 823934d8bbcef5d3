/*
 * Debounced click listener that calls PublishPgsActivity.onClick() with no arguments. The handler
 * therefore gets no view and cannot tell which view fired.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishPgsNoArgClickListener extends DebouncingOnClickListener {
  final PublishPgsActivity$$ViewBinder binder;
  final PublishPgsActivity activity;

  PublishPgsNoArgClickListener(PublishPgsActivity$$ViewBinder binder,
      PublishPgsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
