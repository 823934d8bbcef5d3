/*
 * Click listener that starts the chat screen from the row's context, passing the row's
 * joinUserBean user id under the "userId" extra; the id is read at click time.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chatui.ui.ChatActivity;

/**
 * 交流：与该报名用户(志愿者)单聊，用户id作为"userId"传给聊天页
 */
class CommunicationClickListener implements View.OnClickListener {
    final PgsJoinUserListItemView itemView;

    CommunicationClickListener(PgsJoinUserListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        itemView.context.startActivity(new Intent(itemView.context, ChatActivity.class).putExtra("userId", itemView.joinUserBean.getUser_id()));
    }
}
