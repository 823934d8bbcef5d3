/*
 * After a share completes, sends the relation id and goods id from the view's shareGoodsBean to
 * HttpHelper's share-count request, with separate response and error listeners.
 */
package com.welrolix.ui.view;

import com.welrolix.infrastructure.http.api.HttpHelper;

class ShareRelationListener implements SharePopupWindow.ShareCallback {
	final ShareGoodsItemView view;

	ShareRelationListener(ShareGoodsItemView view) {
		this.view = view;
	}

	@Override
	public void onShared() {
		HttpHelper httpHelper = HttpHelper.getInstance();
		httpHelper.addRelationGoodsShareNum(view.shareGoodsBean.getRelation_id(), view.shareGoodsBean.getGoods_id(),
		 new ShareResponseListener(this), new ShareErrorListener(this));
	}
}
