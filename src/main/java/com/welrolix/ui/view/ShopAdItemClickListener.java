/*
 * Opens the link of a tapped shop banner with an ACTION_VIEW intent from the current activity. The
 * position indexes shopData.banners, the list bindData gave the pager. Every entry must be a
 * SpecHeader whose link parses as a Uri.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.net.Uri;

import com.welrolix.model.SpecHeader;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.RecyleViewPager;

class ShopAdItemClickListener implements RecyleViewPager.OnItemClickListener {
    final ShopView  shop;
    ShopAdItemClickListener(ShopView shop) {this.shop = shop;}

    // 商城轮播图点击事件处理
    @Override
    public void onItemClick(RecyleViewPager recyleViewPager, int position) {
        SpecHeader header = (SpecHeader) shop.shopData.banners.get(position);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(header.summary.getLink()));
        ActivityLauncher.getCurrentActivity().startActivity(intent);
    }
}
