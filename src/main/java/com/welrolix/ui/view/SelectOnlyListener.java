/*
 * Row click listener for bindNonSelectable. It always reports the username with isSelect false,
 * plus the check image, and unlike the toggle path it does not check selectListener for null.
 */
package com.welrolix.ui.view;

import android.view.View;

import com.hyphenate.chatui.domain.EaseUser;

class SelectOnlyListener implements View.OnClickListener {
    final FollowListItemView owner;
    final EaseUser user;

    SelectOnlyListener(FollowListItemView owner, EaseUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        owner.selectListener.itemClick(user.getUsername(), false, owner.checkImage);
    }
}
