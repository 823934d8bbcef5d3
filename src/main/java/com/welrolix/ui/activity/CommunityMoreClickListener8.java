/*
 * Forwards a debounced click on a bound view to CommunityMoreActivity.onClick, passing the view so
 * that one method can serve all eight CommunityMore listeners.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommunityMoreClickListener8 extends DebouncingOnClickListener {
  final CommunityMoreActivity$$ViewBinder binder;
  final CommunityMoreActivity activity;

  CommunityMoreClickListener8(CommunityMoreActivity$$ViewBinder binder,
      CommunityMoreActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
