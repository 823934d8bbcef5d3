/*
 * Forwards every click that gets past ButterKnife's debouncing base class to
 * PgsDetailFragment.onClick, passing the clicked view along without change.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoinInNumClickListener extends DebouncingOnClickListener {
  final PgsDetailFragment$$ViewBinder binder;
  final PgsDetailFragment fragment;

  JoinInNumClickListener(PgsDetailFragment$$ViewBinder binder, PgsDetailFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
