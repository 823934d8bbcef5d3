/*
 * Handles taps on rows of the goods list that OrderDetailsView builds. It reads the tapped row's
 * model from that view's current orderData and builds a goods detail page address from the server
 * base URL and the item's id. It then starts WebActivity with that address under the "web_url"
 * extra.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.SortableCellModel;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;

/**
 * Opens the tapped goods' detail page in WebActivity. Each entry of orderData.items at position
 * must be a SortableCellModel; any other type throws ClassCastException.
 */
class GoodsItemClickListener implements ItemListController.ItemClickListener {
    final OrderDetailsView orderView;

    GoodsItemClickListener(OrderDetailsView orderView) {
        this.orderView = orderView;
    }

    @Override
    public void onItemClick(LinearLayout parent, ViewGroup item, View v, int position) {
        Activity activity = ActivityLauncher.getCurrentActivity();
        // position indexes orderData.items directly, so rows must keep the order of the adapter
        // that bindData builds from the same list; tapping the third row reads items.get(2).
        String url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + ((SortableCellModel) orderView.orderData.items.get(position)).data.id;
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("web_url", url));
    }
}
