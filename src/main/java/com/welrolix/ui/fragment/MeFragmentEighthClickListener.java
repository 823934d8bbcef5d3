/*
 * Click listener built on ButterKnife's debouncing base class: doClick passes the clicked view
 * straight to MeFragment2's onClick; the binder and fragment are fixed at construction.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeFragmentEighthClickListener extends DebouncingOnClickListener {
    final MeFragment2$$ViewBinder binder;
    final MeFragment2 fragment;

    MeFragmentEighthClickListener(MeFragment2$$ViewBinder binder, MeFragment2 fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
