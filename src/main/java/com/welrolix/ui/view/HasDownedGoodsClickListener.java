/*
 * Handles taps on a related-goods card whose goods_status is non-empty. It starts
 * HasDownedGoodsActivity and passes the goods id, title and relation id as extras, read from the
 * bean captured when the card was bound.
 */
package com.welrolix.ui.view;

import android.content.Intent;
import android.view.View;

import com.welrolix.ui.activity.HasDownedGoodsActivity;
import com.welrolix.ui.bean.CognateGoodsBean;

class HasDownedGoodsClickListener implements View.OnClickListener {
    final CognateGoodsViewHolder holder;
    final CognateGoodsBean bean;

    HasDownedGoodsClickListener(CognateGoodsViewHolder cognateGoodsViewHolder, CognateGoodsBean cognateGoodsBean) {
        super();
        holder = cognateGoodsViewHolder;
        bean = cognateGoodsBean;
    }
    @Override
    public void onClick(View v) {
        holder.context.startActivity(new Intent(holder.context, HasDownedGoodsActivity.class)
                .putExtra("goods_id",bean.getGoods_id())
                .putExtra("goods_name",bean.getTitle())
                .putExtra("relation_id",bean.getRelation_id()));
    }
}
