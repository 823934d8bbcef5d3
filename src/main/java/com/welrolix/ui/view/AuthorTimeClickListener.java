/*
 * Click listener that starts UserInfoActivity from the owning row's context with the row item's
 * user id in the "userId" extra, so tapping the time label shows that author's profile.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;

/**
 * Opens the author's profile from the time label, the same as AuthorClickListener.
 */
class AuthorTimeClickListener implements View.OnClickListener{
final CommunityListAnBoItemView owner;
    AuthorTimeClickListener(CommunityListAnBoItemView owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The user id is read at click time, so a rebound row opens the current author.
        owner.context.startActivity(new Intent(owner.context, UserInfoActivity.class)
                .putExtra("userId",owner.item.getUser_id()));
    }
}
