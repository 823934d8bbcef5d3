/*
 * Click listener on ButterKnife's debouncing base class whose doClick forwards the clicked view to
 * MeFragment2's onClick, using the binder and fragment given at construction.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeFragmentFourthClickListener extends DebouncingOnClickListener {
    final MeFragment2$$ViewBinder binder;
    final MeFragment2 fragment;

    MeFragmentFourthClickListener(MeFragment2$$ViewBinder binder, MeFragment2 fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
