/*
 * After a comment is posted, clears the input, redraws the list, rewrites the total from the page
 * info and lets TopicCommentView choose its empty or list layout.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class PostCommentCallback extends ResultCallback {
    final TopicCommentEditorActionListener owner;
    PostCommentCallback(TopicCommentEditorActionListener owner) {this.owner = owner;}

    @Override
    public void onSuccess(Object data) {
        owner.owner.postCommentET.setText("");
        owner.owner.commentAdapter.notifyDataSetChanged();
        owner.owner.allCountTV.setText(String.format("全部评论%d条", owner.owner.topicData.pageInfo.getCount()));
        owner.owner.updateEmptyState();
    }
}
