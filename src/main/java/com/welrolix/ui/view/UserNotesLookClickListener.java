/*
 * Pairs one UserNotesItemBean with its UserNotesHolder for the look button. Unlike the row
 * listener, it keys the detail screen on pgs_id, not result_id. Both fields are final, so each
 * bean needs its own instance.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PgsProcessDetailActivity;
import com.welrolix.ui.bean.UserNotesItemBean;

class UserNotesLookClickListener implements View.OnClickListener {
	final UserNotesHolder holder;
	final UserNotesItemBean bean;

	UserNotesLookClickListener(UserNotesHolder holder, UserNotesItemBean bean) {
		this.holder = holder;
		this.bean = bean;
	}

	/**
	 * Opens the process detail for the pgs_id of the bean this listener was created with, using
	 * the holder's context.
	 */
	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent(holder.context, PgsProcessDetailActivity.class);
		mIntent.putExtra("pgs_id", bean.getPgs_id());
		holder.context.startActivity(mIntent);
	}
}
