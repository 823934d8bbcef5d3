/*
 * Adapter for the replies list of TopicCommentView. Every row must be a SecondCommentCell, or the
 * cast in getView fails. Each row gets a fresh CommentLikeListener, so like changes update the
 * topic header.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.welrolix.ui.cell.SecondCommentCell;
import com.solravia.android.extends_ui.controls.DataListAdapter;

class CommentAdapter extends DataListAdapter {
    final TopicCommentView owner;
    CommentAdapter(TopicCommentView owner) {this.owner = owner;}

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        SecondCommentCell element = (SecondCommentCell) super.getView(position, convertView, parent);
        element.setOnClickLikeListener(new CommentLikeListener(this));
        return element;
    }
}
