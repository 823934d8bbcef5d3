/*
 * Opens UserInfoActivity for the captured user id, started through FarmingDetailResponse's
 * fragment; on the detail screen it is attached to the author name.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;

class UserNameClickListener implements View.OnClickListener {
    final FarmingDetailResponse owner;
    final String userId;
    UserNameClickListener(FarmingDetailResponse owner, String user_id) {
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
