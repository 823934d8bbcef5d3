/*
 * Forwards every debounced click to PgsDetailFragment.onClick, passing the clicked view along
 * unchanged so that the fragment receives the same view.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PgsLiveTitleClickListener extends DebouncingOnClickListener {
  final PgsDetailFragment$$ViewBinder binder;
  final PgsDetailFragment fragment;

  PgsLiveTitleClickListener(PgsDetailFragment$$ViewBinder binder, PgsDetailFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
