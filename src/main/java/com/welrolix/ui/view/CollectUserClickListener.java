/*
 * Opens the user profile screen for a collected item, passing the bean's user id under "userId"
 * and starting from the owning item view's context.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.UserInfoActivity;
import com.welrolix.ui.bean.MyCollectBean;

/** 我的收藏点击事件处理器 */
class CollectUserClickListener implements View.OnClickListener {
	final MyCollectItemView holder;
	final MyCollectBean bean;

	CollectUserClickListener(MyCollectItemView holder, MyCollectBean bean) {
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		holder.context.startActivity(new Intent(holder.context, UserInfoActivity.class)
				.putExtra("userId", bean.getUser_id()));
	}
}
