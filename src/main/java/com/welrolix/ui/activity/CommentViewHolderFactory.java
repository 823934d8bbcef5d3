/*
 * Row holder for CommunityCommentListActivity's comment list. The constructor inflates
 * item_community_comment once and looks up the avatar, name, time and content views. populate
 * refills them from a CommentBean.ValueBean.ListBean on each reuse, and getView returns that same
 * row.
 */
package com.welrolix.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.CommentBean;
import com.hyphenate.chatui.utils.EaseUserUtils;

/**
 * 评论列表的一行：头像、昵称、时间和评论内容
 */
class CommentViewHolderFactory implements ItemViewHolder<CommentBean.ValueBean.ListBean> {
    final CommunityCommentListActivity activity;
    private final View itemView;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView timeView;
    private final TextView contentView;

    CommentViewHolderFactory(CommunityCommentListActivity activity) {
        this.activity = activity;
        // Inflated with a null parent, so layout_ attributes on the XML root are not applied.
        itemView = LayoutInflater.from(activity).inflate(R.layout.item_community_comment, null);
        avatarView = (ImageView) itemView.findViewById(R.id.avatar);
        nameView = (TextView) itemView.findViewById(R.id.name);
        timeView = (TextView) itemView.findViewById(R.id.time);
        contentView = (TextView) itemView.findViewById(R.id.content);
    }

    @Override
    public void populate(CommentBean.ValueBean.ListBean comment) {
        // The avatar is loaded from its URL through EaseUserUtils with the activity as context.
        // The text fields are set straight from the bean and overwrite whatever the previous
        // comment left.
        EaseUserUtils.setUserAvatarByUrl(activity, comment.getHead_image(), avatarView);
        nameView.setText(comment.getUsername());
        timeView.setText(comment.getCreated_at());
        contentView.setText(comment.getContent());
    }

    @Override
    public View getView() {
        return itemView;
    }
}
