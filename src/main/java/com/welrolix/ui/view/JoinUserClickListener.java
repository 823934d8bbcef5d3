/*
 * Opens UserInfoActivity for the joined user shown by a PgsJoinUserListItemView, starting it from
 * that item view's context and passing the bean's user id, read at click time, under the "userId"
 * extra.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;

class JoinUserClickListener implements View.OnClickListener {
    final PgsJoinUserListItemView itemView;

    JoinUserClickListener(PgsJoinUserListItemView itemView) {
        this.itemView = itemView;
    }


    @Override
    public void onClick(View v) {
        itemView.context.startActivity(new Intent(itemView.context, UserInfoActivity.class).putExtra("userId", itemView.joinUserBean.getUser_id()));
    }
}
