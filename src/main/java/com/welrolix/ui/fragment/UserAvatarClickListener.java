/*
 * Opens UserInfoActivity for the user id captured when the listener was built, started through
 * FarmingDetailResponse's fragment; on the detail screen it is attached to the time view.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;

class UserAvatarClickListener implements View.OnClickListener {
    final FarmingDetailResponse owner;
    final String userId;
    UserAvatarClickListener(FarmingDetailResponse owner, String user_id) {
        this.owner = owner;
        userId = user_id;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(), UserInfoActivity.class);
        intent.putExtra("userId",userId);
        owner.fragment.startActivity(intent);
    }
}
