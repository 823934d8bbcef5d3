/*
 * Row click listener for bind. It reads the Boolean tag that bind put on the check image and asks
 * for the opposite state: false when tagged selected, true otherwise. It changes neither icon nor
 * tag itself, and with no listener attached the click is dropped.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.hyphenate.chatui.domain.EaseUser;

class SelectToggleListener implements View.OnClickListener {
    final FollowListItemView owner;
    final EaseUser user;

    SelectToggleListener(FollowListItemView owner, EaseUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if ((boolean) owner.checkImage.getTag()) {
            if (owner.selectListener != null) {
                owner.selectListener.itemClick(user.getUsername(), false, owner.checkImage);
            }
        } else {
            if (owner.selectListener != null) {
                owner.selectListener.itemClick(user.getUsername(), true, owner.checkImage);
            }
        }
    }
}
