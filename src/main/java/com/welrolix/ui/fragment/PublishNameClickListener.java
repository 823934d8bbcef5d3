/*
 * Bridges a view-binder click to the fragment: the binder builds this listener with itself and the
 * fragment, DebouncingOnClickListener filters repeat taps, and doClick hands the clicked view to
 * PgsDetailFragment.onClick.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to PgsDetailFragment.onClick, passing the clicked view along.
 */
class PublishNameClickListener extends DebouncingOnClickListener {
  final PgsDetailFragment$$ViewBinder binder;

  final PgsDetailFragment fragment;

  /**
   * Stores the binder and fragment; only the fragment is read when clicks arrive.
   */
  PublishNameClickListener (PgsDetailFragment$$ViewBinder binder, PgsDetailFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
