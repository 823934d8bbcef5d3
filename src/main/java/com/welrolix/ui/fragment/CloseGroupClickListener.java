/*
 * Keeps the binder and fragment it was built with for as long as the view holds this listener, so
 * the fragment stays reachable from the view until the listener is replaced.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click to PgsDetailFragment.onClick with the view that fired.
 */
class CloseGroupClickListener extends DebouncingOnClickListener {
  final PgsDetailFragment$$ViewBinder binder;

  final PgsDetailFragment fragment;

  /**
   * The fragment is dereferenced on every click, so it must be non-null.
   */
  CloseGroupClickListener (PgsDetailFragment$$ViewBinder binder, PgsDetailFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
