/*
 * Binds a CouponListItemBean to a CouponItemView for CouponListFragment, together with the row
 * position given at construction. The view is made on the first populate and reused after that, so
 * getView needs populate to run first.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.CouponListItemBean;
import com.welrolix.ui.view.CouponItemView;

class CouponViewHolder implements ViewBinder {
	private CouponItemView view;
	final CouponListFragment fragment;
	final int position;
	
	CouponViewHolder(CouponListFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public boolean forceCreate(Object data) {
		CouponListItemBean b = (CouponListItemBean) data;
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
		CouponListItemBean b = (CouponListItemBean) data;
		if (view == null)
			view = new CouponItemView(fragment.getActivity());
		view.bindData(b, position, true);
	}
}
