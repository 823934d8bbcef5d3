/*
 * Binds the reply screen's container and comment bar to a CommentReplyListActivity and sends taps
 * on the comment bar to its no-argument onClick; unbind clears both fields.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrolix.R;

public class CommentReplyListActivity$$ViewBinder<T extends CommentReplyListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        // Both ids are required, so a missing one makes bind fail with the quoted description; the
        // debouncing listener drops rapid repeat taps.
        view = finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onClick'");
        target.commentLayout = finder.castView(view, R.id.comment_layout, "field 'commentLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.container = null;
        target.commentLayout = null;
    }
}
