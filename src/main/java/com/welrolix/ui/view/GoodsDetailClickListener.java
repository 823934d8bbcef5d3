/*
 * Opens the product detail page for a related-goods card in WebActivity. It builds the page
 * address from the server base and the goods id.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.WebActivity;
import com.welrolix.ui.bean.CognateGoodsBean;
import com.welrolix.util.ServerUrls;

class GoodsDetailClickListener implements View.OnClickListener {
    final CognateGoodsViewHolder holder;
    final CognateGoodsBean bean;

    GoodsDetailClickListener(CognateGoodsViewHolder cognateGoodsViewHolder, CognateGoodsBean cognateGoodsBean) {
        super();
        holder = cognateGoodsViewHolder;
        bean = cognateGoodsBean;
    }

    @Override
    public void onClick(View v) {
        // The id is appended as a query parameter without encoding; for goods_id 57 the address
        // ends in goods_detail.html?goods_id=57.
        String url = ServerUrls.baseUrl+"/Assert/App/www/group/goods_detail.html?goods_id="+bean.getGoods_id();
        Intent intent = new Intent(holder.context, WebActivity.class);
        intent.putExtra("web_url", url);
        holder.context.startActivity(intent);
    }
}
