/*
 * Opens the comment detail screen for a tapped row, passing the comment's type id under the
 * commentId key.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrolix.model.CommentItem;
import com.welrolix.ui.activity.TopicCommentDetailsActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final TopicDetailsView owner;

    CommentItemClickListener(TopicDetailsView owner) {
        this.owner = owner;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The list position is one ahead of topicData.items, so position 1 reads item 0; each
        // entry must be a CommentItem.
        bundle.putString("commentId", ((CommentItem) owner.topicData.items.get(position - 1)).source.getTypeId());
        ActivityLauncher.startActivity(TopicCommentDetailsActivity.class, -1, bundle);
    }
}
