/*
 * Forwards a debounced click to PublishPgsActivity.onClick(view). A rapid repeat tap before the
 * posted re-enable is ignored.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishPgsThirdClickListener extends DebouncingOnClickListener {
  final PublishPgsActivity$$ViewBinder binder;
  final PublishPgsActivity activity;

  PublishPgsThirdClickListener(PublishPgsActivity$$ViewBinder binder,
      PublishPgsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
