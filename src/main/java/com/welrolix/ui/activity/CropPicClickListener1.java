/*
 * Forwards a debounced click to CropPicActivity.onClick with the clicked view, so the activity can
 * tell which of its controls was tapped.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropPicClickListener1 extends DebouncingOnClickListener {
  final CropPicActivity$$ViewBinder binder;
  final CropPicActivity activity;

  CropPicClickListener1(CropPicActivity$$ViewBinder binder, CropPicActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
