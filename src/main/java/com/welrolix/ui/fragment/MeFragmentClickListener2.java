package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click to MeFragment.onClick; the view passed in identifies the source.
 */
class MeFragmentClickListener2 extends DebouncingOnClickListener {
  final MeFragment$$ViewBinder binder;

  final MeFragment fragment;

  /**
   * The binder is kept alongside the fragment, though doClick uses only the fragment.
   */
  MeFragmentClickListener2 (MeFragment$$ViewBinder binder, MeFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
