/*
 * Opens a goods detail page in WebActivity when an item in the goods row is tapped, building the
 * page address from the tapped entry's goods id.
 */
package com.welrolix.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.CouponCellModel;
import com.welrolix.model2.Goods;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;

class GoodsClickListener implements com.solravia.android.extends_ui.controls.ItemListController.ItemClickListener {
    final LessonDetailsView owner;

    GoodsClickListener(LessonDetailsView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(LinearLayout parentLL, ViewGroup itemVG, View itemV, int index) {
        // index matches the position GoodsAdapter used, and the entry must be a CouponCellModel;
        // its item supplies the goods id.
        Goods goods = ((CouponCellModel) owner.model.comments.get(index)).item;
        String url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + goods.id;
        Bundle bundle = new Bundle();
        // The built address reaches WebActivity in the launch bundle under the web_url key.
        bundle.putString("web_url", url);
        com.solravia.android.extends_ui.activity.ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
    }
}
