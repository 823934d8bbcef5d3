package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes a debounced click through to MeFragment.onClick along with the clicked view.
 */
class MeFragmentClickListener7 extends DebouncingOnClickListener {
  final MeFragment$$ViewBinder binder;

  final MeFragment fragment;

  /**
   * The fragment is used on every click and the binder is only stored.
   */
  MeFragmentClickListener7 (MeFragment$$ViewBinder binder, MeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
