/*
 * Opens WebActivity on a shop page whose URL is ServerUrls.baseUrl, then a fixed path, then the
 * shop id; a null id is appended as the text "null".
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;

class SellerShopClickListener implements View.OnClickListener {
	final SellerItemView view;
	final String shopId;

	SellerShopClickListener(SellerItemView view, String shopId) {
		this.view = view;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {
		view.context.startActivity(new Intent(view.context, WebActivity.class).putExtra("web_url", ServerUrls.baseUrl + "/index.php/Weixin/Shop/shoshopCarShop/shop_id/" + shopId));
	}
}
