/*
 * Like the image and video listeners, this calls the shared EditResultTitleFragment.onClick, so
 * the fragment knows this is the word click only from the view it receives.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife debounces this: repeat clicks before the last is handled are dropped; others reach
 * fragment.onClick.
 */
class EditResultAddWordClickListener extends DebouncingOnClickListener {
    final EditResultTitleFragment$$ViewBinder binder;
    final EditResultTitleFragment fragment;

    EditResultAddWordClickListener(EditResultTitleFragment$$ViewBinder ins, EditResultTitleFragment target) {
        binder = ins;
        fragment = target;
    }

    @Override
    public void doClick(View view) {

        fragment.onClick(view);
    }
}
