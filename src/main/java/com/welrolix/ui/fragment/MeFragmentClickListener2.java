/*
 * Passes each accepted click's view on to MeFragment2.onClick. The debouncing base class drops
 * quick repeat taps before doClick runs, and the binder is only stored.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeFragmentClickListener2 extends DebouncingOnClickListener {
  final MeFragment2$$ViewBinder binder;

  final MeFragment2 fragment;

  MeFragmentClickListener2 (MeFragment2$$ViewBinder binder, MeFragment2 fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
