/*
 * Shows one user's activity list as a single unpaged list. onLoadNew calls getPgsAct with the
 * user_id and type arguments, and UserPgsResponseListener and UserPgsErrorListener send the result
 * back into items, update and notifyLoadFailed. onLoadMore is empty, so only the first response is
 * ever shown. isSelf only changes the empty-state text.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.solravia.android.entity.EntityCache;

import java.util.List;

public class UserPgsFragment extends BaseListFragment {
	private String type;
	private String userId;
	List<NewPgsListItemBean> items;
	/**
	 * Becomes true when user_id matches the User cached in EntityCache.
	 */
	boolean isSelf;
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		type = getArguments().getString("type");
		userId = getArguments().getString("user_id");
		User user = EntityCache.getSerializable(User.class);
		// If the user_id argument is absent, equals gets null, returns false, and isSelf stays
		// false.
		if (user.getUserId().equals(userId))
			isSelf = true;
		getListView().setDivider(new ColorDrawable(0xffededed));
		getListView().setDividerHeight(1);
		setListBackground("#f2f2f2");
	}

	@Override
	protected void addHeaderView() {
	}

	@Override
	public String getKey(int position) {
		return null;
	}

	@Override
	public String getSecondKey(int position) {
		return null;
	}

	@Override
	public void notifyDataChanged(List list) {
		
	}

	@Override
	public String getHeader(int position) {
		return null;
	}

	@Override
	public ItemViewHolder createViewHolder(Context context, int position) {
		return new UserPgsViewHolder(this);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onLoadNew() {
		HttpHelper.getInstance().getPgsAct(userId, type, new UserPgsResponseListener(this), new UserPgsErrorListener(this));
	}
}
