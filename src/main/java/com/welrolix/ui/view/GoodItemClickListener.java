/*
 * Opens a goods detail web page for a tapped row of the goods section, passing the built URL to
 * WebActivity.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.CouponCellModel;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;

class GoodItemClickListener implements ItemListController.ItemClickListener {
    final AllSearchView owner;

    GoodItemClickListener(AllSearchView view) {
        this.owner = view;
    }

    @Override
    public void onItemClick(LinearLayout parent, ViewGroup outer, View child, int position) {
        // The goods id is appended as a query parameter: an item id of 42 yields baseUrl followed
        // by /Assert/App/www/group/goods_detail.html?goods_id=42.
        String url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + ((CouponCellModel) owner.data.goods.get(position)).item.id;
        // Starts WebActivity from the current activity with a plain Intent, so a current activity
        // must exist when the tap arrives.
        Activity act = ActivityLauncher.getCurrentActivity();
        Intent intent = new Intent(act, WebActivity.class);
        intent.putExtra("web_url", url);
        act.startActivity(intent);
    }
}
