/*
 * Avatar tap handler for a new-pgs row. It starts the user screen through the owning row view's
 * context.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.NewPgsListItemBean;

/**
 * Opens UserInfoActivity for the bean's author, passing the user id under the "userId" key.
 */
class NewPgsAvatarClickListener implements View.OnClickListener {
	final NewPgsListItemView owner;
	/**
	 * The bean is captured at construction, so rebinding the row to another bean needs a new
	 * listener.
	 */
	final NewPgsListItemBean bean;

	NewPgsAvatarClickListener(NewPgsListItemView owner, NewPgsListItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		owner.context.startActivity(new Intent(owner.context, UserInfoActivity.class).putExtra("userId", bean.getUser_id()));
	}
}
