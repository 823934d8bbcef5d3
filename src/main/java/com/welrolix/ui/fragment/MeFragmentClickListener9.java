/*
 * A debounced click listener that hands the clicked view to MeFragment2.onClick. Quick repeat taps
 * are filtered out by the base class, and the binder is only held.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeFragmentClickListener9 extends DebouncingOnClickListener {
  final MeFragment2$$ViewBinder binder;

  final MeFragment2 fragment;

  MeFragmentClickListener9 (MeFragment2$$ViewBinder binder, MeFragment2 fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
