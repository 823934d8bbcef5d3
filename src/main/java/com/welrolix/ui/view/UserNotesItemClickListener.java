/*
 * Pairs one UserNotesItemBean with its UserNotesHolder; both fields are final, so a holder that
 * shows a different bean needs a new listener.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.ResultDetailActivity;
import com.welrolix.ui.bean.UserNotesItemBean;

class UserNotesItemClickListener implements View.OnClickListener {
	final UserNotesHolder holder;
	final UserNotesItemBean bean;

	UserNotesItemClickListener(UserNotesHolder holder, UserNotesItemBean bean) {
		this.holder = holder;
		this.bean = bean;
	}

	/**
	 * A click on the whole row opens the result detail by result_id. The look button opens the
	 * process detail instead.
	 */
	@Override
	public void onClick(View v) {
		// Starts from holder.context rather than from the clicked view's context.
		Intent mIntent = new Intent(holder.context, ResultDetailActivity.class);
		mIntent.putExtra("result_id", bean.getResult_id());
		holder.context.startActivity(mIntent);
	}
}
