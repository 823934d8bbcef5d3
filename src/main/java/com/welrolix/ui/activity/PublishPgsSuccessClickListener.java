/*
 * Forwards a debounced click to PublishPgsSuccessActivity.onClick() without the view. A second tap
 * is dropped if it lands before the base class re-enables clicks.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishPgsSuccessClickListener extends DebouncingOnClickListener {
  final PublishPgsSuccessActivity$$ViewBinder binder;
  final PublishPgsSuccessActivity activity;

  PublishPgsSuccessClickListener(PublishPgsSuccessActivity$$ViewBinder binder,
      PublishPgsSuccessActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
