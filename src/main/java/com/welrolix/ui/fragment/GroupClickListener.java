/*
 * Forwards each click that passes ButterKnife's debounce filter to PgsDetailFragment.onClick,
 * handing over the clicked view unchanged.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupClickListener extends DebouncingOnClickListener {
  final PgsDetailFragment$$ViewBinder binder;
  final PgsDetailFragment fragment;

  GroupClickListener(PgsDetailFragment$$ViewBinder binder, PgsDetailFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
