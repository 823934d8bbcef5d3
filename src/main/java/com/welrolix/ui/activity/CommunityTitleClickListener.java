/*
 * Opens the reply editor for the activity's current community and starts it for a result, so the
 * owning activity can reload its list when the editor reports back.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击评论输入栏：打开写评论页面，发表成功后（请求码200）列表回到第一页重新加载
 */
class CommunityTitleClickListener implements View.OnClickListener {
    final CommunityCommentListActivity activity;

    CommunityTitleClickListener(CommunityCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CommentReplyActivity.class);
        intent.putExtra("communityId", activity.communityId);
        activity.startActivityForResult(intent, 200);
    }
}
