/*
 * Set on the find_community view by FindFragment$$ViewBinder.bind; an accepted click reaches
 * FindFragment.onClick, whose find_community case starts CommunityActivity.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced by Butter Knife; accepted clicks go straight to fragment.onClick with their view.
 */
class FindCommunityClickListener extends DebouncingOnClickListener {
    final FindFragment$$ViewBinder binder;
    final FindFragment fragment;

    FindCommunityClickListener(FindFragment$$ViewBinder ins, FindFragment target) {
        binder = ins;
        fragment = target;
    }

    @Override
    public void doClick(View view) {

        fragment.onClick(view);
    }
}
