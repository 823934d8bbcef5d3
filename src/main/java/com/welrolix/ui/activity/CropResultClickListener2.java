/*
 * Routes a debounced click to CropResultPicActivity.onClick with the clicked view. A second tap is
 * dropped until the listener re-enables itself on the main thread.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropResultClickListener2 extends DebouncingOnClickListener {
  final CropResultPicActivity$$ViewBinder binder;
  final CropResultPicActivity activity;

  CropResultClickListener2(CropResultPicActivity$$ViewBinder binder,
      CropResultPicActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
