/*
 * Click handler that opens WebActivity on a user's page with the title bar hidden.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.WebActivity;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.util.ServerUrls;

class PgsWebLinkListener implements View.OnClickListener {
	
	final AvatarsListView holder;
	final NewPgsListItemBean.ListBean listBean;
	
	PgsWebLinkListener(AvatarsListView holder, NewPgsListItemBean.ListBean listBean) {
		this.holder = holder;
		this.listBean = listBean;
	}
	
	@Override
	public void onClick(View v) {
		// Uses the holder's context. The URL is the server base URL plus a fixed path, with the
		// list entry's user id appended as the user_id query value without encoding.
		holder.context.startActivity(new Intent(holder.context, WebActivity.class)
				.putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/pgs/user_psg.html?user_id=" + listBean.getUser_id())
				.putExtra("is_show_titlebar", false));
	}
}
