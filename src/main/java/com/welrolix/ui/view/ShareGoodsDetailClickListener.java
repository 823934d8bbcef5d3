/*
 * Opens a goods detail page in WebActivity for the goods of the owning ShareGoodsItemView;
 * shareGoodsBean is read at click time, so the URL follows whatever bean the view holds when
 * tapped.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;

class ShareGoodsDetailClickListener implements View.OnClickListener {
	final ShareGoodsItemView view;
	ShareGoodsDetailClickListener(ShareGoodsItemView view) {
		this.view = view;
    }

	@Override
	public void onClick(View v) {
		// goods_id is concatenated unencoded into the query string.
		String webUrl = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + view.shareGoodsBean.getGoods_id();
		Intent intent = new Intent(view.context, WebActivity.class);
		intent.putExtra("web_url", webUrl);
		view.context.startActivity(intent);
	}
}
