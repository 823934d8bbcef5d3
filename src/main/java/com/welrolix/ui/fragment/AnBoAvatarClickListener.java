/*
 * Opens UserInfoActivity when the author avatar in the detail view is tapped, passing the author
 * id as the "userId" extra and starting it from the owning listener's fragment.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;

class AnBoAvatarClickListener implements View.OnClickListener {
    final AnBoDetailResponseListener owner;

    AnBoAvatarClickListener(AnBoDetailResponseListener owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    final String userId;

    @Override
    public void onClick(View v) {
        owner.fragment.startActivity(new Intent(owner.fragment.getActivity(), UserInfoActivity.class)
                .putExtra("userId", userId));
    }
}
