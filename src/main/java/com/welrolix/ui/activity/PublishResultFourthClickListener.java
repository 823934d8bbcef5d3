/*
 * Forwards a debounced click to PublishResultActivity.onClick(view), which picks the action by
 * view. A rapid repeat tap is dropped.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishResultFourthClickListener extends DebouncingOnClickListener {
  final PublishResultActivity$$ViewBinder binder;
  final PublishResultActivity activity;

  PublishResultFourthClickListener(PublishResultActivity$$ViewBinder binder,
      PublishResultActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
