/*
 * Forwards each click that passes ButterKnife's debounce filter to PgsDetailFragment.onClick,
 * passing along the clicked view.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlaceClickListener extends DebouncingOnClickListener {
  final PgsDetailFragment$$ViewBinder binder;
  final PgsDetailFragment fragment;

  PlaceClickListener(PgsDetailFragment$$ViewBinder binder, PgsDetailFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
