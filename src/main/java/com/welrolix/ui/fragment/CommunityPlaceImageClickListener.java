/*
 * Holds the binder and the fragment while the view keeps this listener. All Community listeners
 * end in one CommunityFragment.onClick, so that handler can only tell this click apart by the view
 * it receives.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to CommunityFragment.onClick. The butterknife base class drops repeat clicks
 * arriving in quick succession.
 */
class CommunityPlaceImageClickListener extends DebouncingOnClickListener {
  final CommunityFragment$$ViewBinder binder;
  final CommunityFragment fragment;

  CommunityPlaceImageClickListener(CommunityFragment$$ViewBinder binder,
      CommunityFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
