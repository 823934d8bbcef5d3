/*
 * Click handler that opens UserInfoActivity for the author of a list entry, using the row's
 * context.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.NewPgsListItemBean;

class UserNameClickListener implements View.OnClickListener {
	final NewPgsListItemView owner;
	final NewPgsListItemBean bean;

	UserNameClickListener(NewPgsListItemView owner, NewPgsListItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// The bean is fixed at creation, so each bind of the row needs a new listener for the
		// current entry; the id goes in the extra userId.
		owner.context.startActivity(new Intent(owner.context, UserInfoActivity.class).putExtra("userId", bean.getUser_id()));
	}
}
