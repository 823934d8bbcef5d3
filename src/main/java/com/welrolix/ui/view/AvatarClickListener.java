/*
 * Opens the user info screen for the poster of the bound item, sending the bean's user_id as the
 * userId extra; AnBoListItemView sets it on the avatar image.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.AnBoListItemBean;

class AvatarClickListener implements View.OnClickListener {
    final AnBoListItemView itemView;
    final AnBoListItemBean bean;

    AvatarClickListener(AnBoListItemView anBoListItemView, AnBoListItemBean bean) {
        this.itemView = anBoListItemView;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        itemView.context.startActivity(new Intent(itemView.context, UserInfoActivity.class)
                .putExtra("userId", bean.getUser_id()));
    }
}
