/*
 * Avatar click listener set by bindNonSelectable. Like FriendInfoOpenListener, it starts
 * FriendInfoActivity from the row's context with the username as the "userId" extra.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.ui.FriendInfoActivity;

class FriendInfoOpenOnlyListener implements View.OnClickListener {
    final FollowListItemView owner;
    final EaseUser user;

    FriendInfoOpenOnlyListener(FollowListItemView owner, EaseUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        owner.context.startActivity(new Intent(owner.context, FriendInfoActivity.class).putExtra("userId", user.getUsername()));
    }
}
