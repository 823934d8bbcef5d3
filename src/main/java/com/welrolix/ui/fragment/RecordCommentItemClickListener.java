/*
 * Turns a tap on RecordDetailFragment's comment list into an opening of CommentReplyListActivity
 * for that comment, passing comment_id and a derived reply type as extras. The selected index goes
 * into the fragment's shared selectedPosition field first, and the comment is then fetched from
 * the fragment's adapter with that index.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.ui.activity.CommentReplyListActivity;
import com.welrolix.ui.bean.AnBoCommentBean;

class RecordCommentItemClickListener implements AdapterView.OnItemClickListener {
    final RecordDetailFragment fragment;
    RecordCommentItemClickListener(RecordDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is not a comment. The adapter index is position - 1, so a tap at 3 opens item
        // 2.
        if (position != 0) {
            // Written before the empty check, so a tap on a placeholder still updates the
            // fragment's selection.
            fragment.selectedPosition = position - 1;
            // The cast assumes every adapter item is an AnBoCommentBean.
            AnBoCommentBean commentBean = (AnBoCommentBean) fragment.getAdapter().getItem(fragment.selectedPosition);
            // Empty placeholder items do not open replies.
            if (commentBean.is_empty()) {
                return;
            }
            Intent intent = new Intent(fragment.getActivity(), CommentReplyListActivity.class);
            intent.putExtra("comment_id", commentBean.getComment_id());
            // The reply type is the comment type times ten plus one, e.g. type 2 gives 21.
            int type = commentBean.getType() * 10 + 1;
            intent.putExtra("type", type);
            fragment.getActivity().startActivity(intent);
        }
    }
}
