/*
 * Passes a debounced click, along with the clicked view, to CommunityMoreActivity.onClick.
 * Repeated taps are dropped until the listener re-enables itself on the main thread.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommunityMoreClickListener2 extends DebouncingOnClickListener {
  final CommunityMoreActivity$$ViewBinder binder;
  final CommunityMoreActivity activity;

  CommunityMoreClickListener2(CommunityMoreActivity$$ViewBinder binder,
      CommunityMoreActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
