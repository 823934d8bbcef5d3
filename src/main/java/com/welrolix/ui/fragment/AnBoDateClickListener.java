/*
 * Opens UserInfoActivity with the author id in the "userId" extra when the post's date text is
 * tapped, in the same way as the avatar and name listeners.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;

class AnBoDateClickListener implements View.OnClickListener {
    final AnBoDetailResponseListener owner;

    AnBoDateClickListener(AnBoDetailResponseListener owner, String userId) {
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
