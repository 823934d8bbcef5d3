/*
 * Supplies comment list rows for the record detail screen, building each row view with the
 * fragment's host activity as its context.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.adapter.BaseViewBinder;
import com.welrolix.ui.view.AnBoCommentItemView;
import com.welrolix.ui.view.ListItemView;

class CommentItemFactory extends BaseViewBinder {
    final RecordDetailFragment fragment;
    CommentItemFactory(RecordDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public ListItemView createView() {
        AnBoCommentItemView itemView = new AnBoCommentItemView(fragment.getActivity(), true);
        return itemView;
    }
}
