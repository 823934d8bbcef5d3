/*
 * Comment list adapter that reuses the base adapter's row and gives each row a like listener
 * pointing back to this adapter.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.welrolix.ui.cell.CommentCell;
import com.solravia.android.extends_ui.controls.DataListAdapter;

class CommentAdapter2 extends DataListAdapter {
    final TopicDetailsView owner;

    CommentAdapter2(TopicDetailsView owner) {
        this.owner = owner;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires every row the base adapter builds to be a CommentCell.
        CommentCell commentCell = (CommentCell)super.getView(position, convertView, parent);
        commentCell.setOnClickLikeListener(new LikeClickListener(this));
        return commentCell;
    }
}
