/*
 * Forwards each click that gets past the debouncing base class to PgsDetailFragment.onClick,
 * handing the clicked view over without any change.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PgsContentClickListener extends DebouncingOnClickListener {
  final PgsDetailFragment$$ViewBinder binder;
  final PgsDetailFragment fragment;

  PgsContentClickListener(PgsDetailFragment$$ViewBinder binder, PgsDetailFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
