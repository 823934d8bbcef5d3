/*
 * Hands a debounced click to CommunityMoreActivity.onClick along with the clicked view. A second
 * tap is dropped until the listener re-enables itself on the main thread.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommunityMoreClickListener7 extends DebouncingOnClickListener {
  final CommunityMoreActivity$$ViewBinder binder;
  final CommunityMoreActivity activity;

  CommunityMoreClickListener7(CommunityMoreActivity$$ViewBinder binder,
      CommunityMoreActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
