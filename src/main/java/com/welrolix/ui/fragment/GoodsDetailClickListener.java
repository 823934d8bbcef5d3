/*
 * Click handler for a related goods item that opens the web activity on the goods detail page. The
 * URL joins the server base URL with the item's goods_id at click time, and the item's share_id
 * and sign go along as extras.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.WebActivity;
import com.welrolix.ui.bean.CognateGoodsBean;
import com.welrolix.util.ServerUrls;

//商品详情监听
class GoodsDetailClickListener implements View.OnClickListener {
	final AnBoDetailFragment fragment;
	final CognateGoodsBean goods;

	GoodsDetailClickListener(AnBoDetailFragment fragment, CognateGoodsBean goods) {
		this.fragment = fragment;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		String url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + goods.getGoods_id();
		//商品详情页面
		Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
		intent.putExtra("web_url", url);
		intent.putExtra("share_id", goods.getShare_id());
		intent.putExtra("sign", goods.getSign());
		fragment.startActivity(intent);
	}
}
