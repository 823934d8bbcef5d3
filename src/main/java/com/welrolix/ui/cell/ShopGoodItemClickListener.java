/*
 * Opens a goods-detail web page in WebActivity for the item tapped in a ShopCell's grid.
 */
package com.welrolix.ui.cell;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrolix.model.CouponCellModel;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.ItemListController;

class ShopGoodItemClickListener implements ItemListController.ItemClickListener
{
    final ShopCell owner;

    ShopGoodItemClickListener(ShopCell cell)
    {
        owner = cell;
    }

    @Override
    public void onItemClick(LinearLayout listController, ViewGroup viewGroup, View cellView, int position)
    {
        // 点击条目
        Bundle bundle = new Bundle();
        // Reads owner.shopData at click time, so it follows the latest bind; the item at position
        // must be a CouponCellModel. Example: an item.id of 42 ends the URL with goods_id=42.
        bundle.putString("web_url", ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + ((CouponCellModel)owner.shopData.items.get(position)).item.id);
        bundle.putBoolean("is_show_titlebar", true);
        // The bundle carries the page URL under web_url and is_show_titlebar set to true.
        ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
    }
}
