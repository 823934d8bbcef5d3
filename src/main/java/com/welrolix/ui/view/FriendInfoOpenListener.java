/*
 * Avatar click listener set by bind. It starts FriendInfoActivity from the owning row's context,
 * passing the user's username as the "userId" extra.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.ui.FriendInfoActivity;

class FriendInfoOpenListener implements View.OnClickListener {
    final FollowListItemView owner;
    final EaseUser user;

    FriendInfoOpenListener(FollowListItemView owner, EaseUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        owner.context.startActivity(new Intent(owner.context, FriendInfoActivity.class).putExtra("userId", user.getUsername()));
    }
}
