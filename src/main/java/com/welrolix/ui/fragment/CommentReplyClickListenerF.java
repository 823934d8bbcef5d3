/*
 * Relays a debounced click to the fragment's onClick(View), handing over the view so the fragment
 * can branch on it. The binder field is kept only as a reference.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentReplyClickListenerF extends DebouncingOnClickListener {
    final CommentReplyListFragment$$ViewBinder binder;
    final CommentReplyListFragment fragment;

    CommentReplyClickListenerF(CommentReplyListFragment$$ViewBinder commentReplyListFragment$$ViewBinder, CommentReplyListFragment commentReplyListFragment) {
        this.binder = commentReplyListFragment$$ViewBinder;
        this.fragment = commentReplyListFragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
