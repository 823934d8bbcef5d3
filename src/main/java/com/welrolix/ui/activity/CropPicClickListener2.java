/*
 * Sends a debounced click, along with the clicked view, to CropPicActivity.onClick. Repeated taps
 * before the debounce resets are ignored.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CropPicClickListener2 extends DebouncingOnClickListener {
  final CropPicActivity$$ViewBinder binder;
  final CropPicActivity activity;

  CropPicClickListener2(CropPicActivity$$ViewBinder binder, CropPicActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
