/*
 * Opens the user info screen for the bound item's poster, sending user_id as userId;
 * AnBoListItemView sets it on the time text, so the time acts like the name.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.AnBoListItemBean;

class TimeClickListener implements View.OnClickListener {
    final AnBoListItemView itemView;
    final AnBoListItemBean bean;

    TimeClickListener(AnBoListItemView anBoListItemView, AnBoListItemBean bean) {
        this.itemView = anBoListItemView;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        itemView.context.startActivity(new Intent(itemView.context, UserInfoActivity.class)
                .putExtra("userId", bean.getUser_id()));
    }
}
