/*
 * Opens the reply list for a parent comment when its row is tapped. It reads the row's current
 * bean at click time, so it follows the latest bind.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.CommentReplyListActivity;

class CommentReplyClickListener implements View.OnClickListener {
    final AnBoCommentItemView holder;

    CommentReplyClickListener(AnBoCommentItemView anBoCommentItemView) {
        super();
        holder = anBoCommentItemView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, CommentReplyListActivity.class);
        intent.putExtra("comment_id", holder.comment.getComment_id());
        // The reply list type is derived from the comment type, for example type 2 gives 2 * 10 +
        // 1 = 21.
        intent.putExtra("type", holder.comment.getType() * 10 + 1);
        holder.context.startActivity(intent);
    }
}
