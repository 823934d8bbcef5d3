/*
 * Forwards a debounced click to CommentReplyListActivity.onClick. That method takes no argument,
 * so the activity cannot tell which view was clicked.
 */
package com.welrolix.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentReplyClickListener extends DebouncingOnClickListener {
  final CommentReplyListActivity$$ViewBinder binder;
  final CommentReplyListActivity activity;

  CommentReplyClickListener(CommentReplyListActivity$$ViewBinder binder,
      CommentReplyListActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick();
  }
}
