/*
 * Forwards a debounced click to CommunityMoreActivity.onClick with the clicked view. The same
 * method receives clicks from each of the eight CommunityMore click listeners.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommunityMoreClickListener1 extends DebouncingOnClickListener {
  final CommunityMoreActivity$$ViewBinder binder;
  final CommunityMoreActivity activity;

  CommunityMoreClickListener1(CommunityMoreActivity$$ViewBinder binder,
      CommunityMoreActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
