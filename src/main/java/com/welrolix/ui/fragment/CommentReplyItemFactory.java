/*
 * Supplies row views for the reply list. Each createView call builds a new AnBoCommentItemView on
 * the fragment's activity and passes false as the second argument.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.adapter.BaseViewBinder;
import com.welrolix.ui.view.AnBoCommentItemView;
import com.welrolix.ui.view.ListItemView;

class CommentReplyItemFactory extends BaseViewBinder {
    final CommentReplyListFragment fragment;

    CommentReplyItemFactory(CommentReplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ListItemView createView() {
       
        return new AnBoCommentItemView(fragment.getActivity(), false);
    }
}
