/*
 * Click listener that opens the web detail page of a row's goods in WebActivity, started from the
 * row's activity.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;

class GetMoneyGoodsDetailClickListener implements View.OnClickListener {
    /**
     * The row whose item supplies the goods id and whose activity starts WebActivity; both are
     * read at click time.
     */
    final GetMoneyDetailItemView itemView;

    GetMoneyGoodsDetailClickListener(GetMoneyDetailItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // For example, goods id 42 gives baseUrl +
        // "/Assert/App/www/group/goods_detail.html?goods_id=42". The id is appended as is.
        String url = ServerUrls.baseUrl + "/Assert/App/www/group/goods_detail.html?goods_id=" + itemView.item.getGoods_id();
        Intent intent = new Intent(itemView.activity, WebActivity.class);
        // WebActivity receives the address through the "web_url" extra. itemView.activity must be
        // set before any click.
        intent.putExtra("web_url", url);
        itemView.activity.startActivity(intent);
    }
}
