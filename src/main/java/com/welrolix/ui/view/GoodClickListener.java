/*
 * Opens the detail web page of a tapped goods row in PublishBlogView, building the URL from the
 * server base URL and the goods id, then starting WebActivity from the current activity.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model2.Goods;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;

final class GoodClickListener implements ItemListController.ItemClickListener {
    private final PublishBlogView owner;GoodClickListener(PublishBlogView owner) {this.owner = owner;}
    @Override public void onItemClick(LinearLayout linearLayout, ViewGroup parent, View convertView, int position) {
        Activity context = ActivityLauncher.getCurrentActivity();
        // position indexes publishInfo.getGoods(), so that list must keep the order of the rows
        // shown, and its entries must be Goods for the cast.
        String goodUrl = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + ((Goods) owner.publishModel.publishInfo.getGoods().get(position)).id;
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra("web_url", goodUrl));
    }
}
