/*
 * After a tab reload, paging returns to page 1 with the new goods count, the group icon is
 * re-checked, and the adapter is set again so the list redraws.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class ShopRefreshCallback extends ResultCallback {
    final ShopView shop;
    ShopRefreshCallback(ShopView shop) {this.shop = shop;}

    @Override public void onSuccess(Object data) {
        shop.paging.setCurrentPage(1);
        shop.paging.setTotalCount(shop.shopData.category.getGoodsCount());
        shop.updateGroupIcon();
        shop.goodLV.setAdapter(shop.goodsAdapter);
    }
}
