/*
 * Forwards a debounced click to CropResultPicActivity.onClick and passes the clicked view, so one
 * handler can serve both CropResult click listeners.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropResultClickListener1 extends DebouncingOnClickListener {
  final CropResultPicActivity$$ViewBinder binder;
  final CropResultPicActivity activity;

  CropResultClickListener1(CropResultPicActivity$$ViewBinder binder,
      CropResultPicActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
