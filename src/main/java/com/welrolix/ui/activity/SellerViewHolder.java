/*
 * Row holder for the seller ranking list. Each holder owns one SellerItemView built once, and
 * populate rebinds that view to each seller it is given, so the same view is reused.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.SellerBean;
import com.welrolix.ui.view.SellerItemView;

/**
 * 商铺排行榜的一行：交给SellerItemView显示
 */
class SellerViewHolder implements ItemViewHolder<SellerBean> {
    private final SellerItemView itemView;

    SellerViewHolder(SellerListActivity activity) {
        itemView = new SellerItemView(activity);
    }

    @Override
    public void populate(SellerBean seller) {
        itemView.bind(seller);
    }

    @Override
    public View getView() {
        return itemView.getView();
    }
}
