/*
 * Draws one NewPgsListItemBean for UserPgsFragment through a NewPgsListItemView that is made on
 * the first populate and reused afterwards. Every bind passes true, and getView needs populate to
 * run first.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.ui.view.NewPgsListItemView;

class UserPgsViewHolder implements ViewBinder {
	private NewPgsListItemView view;
	final UserPgsFragment fragment;

	UserPgsViewHolder(UserPgsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean forceCreate(Object data) {
		NewPgsListItemBean b = (NewPgsListItemBean) data;
		// Returns true only when the data is null.
		if (b == null)
			return true;
		return false;
	}

	@Override
	public View getView() {
		return view.getRootView();
	}

	@Override
	public void populate(Object data) {
		NewPgsListItemBean b = (NewPgsListItemBean) data;
		if (view == null)
			view = new NewPgsListItemView(fragment.getActivity());
		view.bind(b, true);
	}
}
