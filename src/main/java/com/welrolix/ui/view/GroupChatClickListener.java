/*
 * Row click listener set by GroupItemView.bind. It opens ChatActivity from the row's context with
 * chatType 2, and passes the group's hx_group_id under the "userId" key, so the chat screen
 * receives a group id there.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.bean.QunBean;
import com.hyphenate.chatui.ui.ChatActivity;

// 群聊条目
class GroupChatClickListener implements View.OnClickListener {
    final GroupItemView owner;
    final QunBean bean;

    GroupChatClickListener(GroupItemView owner, QunBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent chat = new Intent(owner.context, ChatActivity.class);
        chat.putExtra("chatType", 2);
        chat.putExtra("userId", bean.getHx_group_id());
        owner.context.startActivity(chat);
    }
}
