/*
 * Row tap handler for a new-pgs list item. It launches through the owner's context.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.PgsProcessDetailActivity;
import com.welrolix.ui.bean.NewPgsListItemBean;

/**
 * Row click handler. It opens PgsProcessDetailActivity with the pgs_id of the bean captured when
 * the listener was created.
 */
class NewPgsItemClickListener implements View.OnClickListener {
	/**
	 * Only the owner's context is read, so the activity starts from whatever context that row view
	 * was created with.
	 */
	final NewPgsListItemView owner;
	final NewPgsListItemBean bean;

	NewPgsItemClickListener(NewPgsListItemView owner, NewPgsListItemBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		owner.context.startActivity(new Intent(owner.context, PgsProcessDetailActivity.class).putExtra("pgs_id", bean.getPgs_id()));
	}
}
