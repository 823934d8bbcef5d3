/*
 * Draws one MyCollectBean through a MyCollectItemView that is made on the first populate and then
 * reused. The fragment's fromChat flag is passed on to every bind, and getView needs populate to
 * have run first.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.MyCollectBean;
import com.welrolix.ui.view.MyCollectItemView;

class MyCollectViewHolder implements ViewBinder {
	private MyCollectItemView view;
	final MyCollectFragment fragment;

	MyCollectViewHolder(MyCollectFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean forceCreate(Object data) {
		MyCollectBean b = (MyCollectBean) data;
		// Returns true only when the data is null.
		if (b == null)
			return true;
		return false;
	}

	@Override
	public View getView() {
		return view.getItemView();
	}

	@Override
	public void populate(Object data) {
		MyCollectBean b = (MyCollectBean) data;
		if (view == null)
			view = new MyCollectItemView(fragment.getActivity());
		view.bind(b, fragment.fromChat);
	}
}
