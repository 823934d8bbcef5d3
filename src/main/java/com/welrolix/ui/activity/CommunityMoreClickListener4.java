/*
 * Forwards a debounced click on a bound view to CommunityMoreActivity.onClick, which is shared
 * with every other CommunityMore click listener and receives the clicked view.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommunityMoreClickListener4 extends DebouncingOnClickListener {
  final CommunityMoreActivity$$ViewBinder binder;
  final CommunityMoreActivity activity;

  CommunityMoreClickListener4(CommunityMoreActivity$$ViewBinder binder,
      CommunityMoreActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
