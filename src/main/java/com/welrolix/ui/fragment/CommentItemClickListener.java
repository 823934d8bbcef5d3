/*
 * Handles taps on comment rows of DynamicDetailFragment's list: it stores the tapped adapter index
 * on the fragment, where the fragment's comment event handler reads it later, and opens the reply
 * list for that comment.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.ui.activity.CommentReplyListActivity;
import com.welrolix.ui.bean.AnBoCommentBean;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicDetailFragment fragment;

    CommentItemClickListener(DynamicDetailFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View convertView, int position, long id)
    {
      // 第 0 项是头部视图
      if (position != 0)
      {
    	  // List position 0 is the header row, so position 3 maps to adapter index 2.
    	  this.fragment.clickedPosition = (position - 1);
    	  AnBoCommentBean clickedDetail = (AnBoCommentBean)this.fragment.getAdapter().getItem(this.fragment.clickedPosition);
        // Skips the placeholder row that parseComments inserts when there are no comments.
        if (!(clickedDetail.is_empty()))
        {
          Intent intent_crl = new Intent(this.fragment.getActivity(), CommentReplyListActivity.class);
          intent_crl.putExtra("comment_id", clickedDetail.getComment_id());
          // The extra is the comment's type times ten plus one, so a comment of type 2 sends 21.
          intent_crl.putExtra("type", clickedDetail.getType() * 10 + 1);
          this.fragment.getActivity().startActivity(intent_crl);
        }
      }
    }
  }
