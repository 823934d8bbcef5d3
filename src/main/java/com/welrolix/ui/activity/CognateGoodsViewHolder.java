/*
 * Adapts CognateGoodsBean items to the ViewBinder interface for ResultDetailActivity: forceCreate
 * reports null beans, populate binds a bean into a view that is built once and reused, and getView
 * hands that view out.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.CognateGoodsBean;

class CognateGoodsViewHolder implements ViewBinder {
    com.welrolix.ui.view.CognateGoodsViewHolder view;
    final ResultDetailActivity activity;

    CognateGoodsViewHolder(ResultDetailActivity resultDetailActivity) {
        this.activity = resultDetailActivity;
    }

    @Override
    public boolean forceCreate(Object o) {
        return isNullBean((CognateGoodsBean) o);
    }

    @Override
    public void populate(Object o) {
        bindBean((CognateGoodsBean) o);
    }

    public boolean isNullBean(CognateGoodsBean cognateGoodsBean) {
        return cognateGoodsBean == null;
    }

    @Override
    public View getView() {
        // Relies on populate having run first, because the view is only created inside bindBean.
        return this.view.getView();
    }

    public void bindBean(CognateGoodsBean cognateGoodsBean) {
        // The first bind builds the view, and later binds only refresh its content.
        if (this.view == null) {
            this.view = new com.welrolix.ui.view.CognateGoodsViewHolder(this.activity);
        }
        this.view.bind(cognateGoodsBean);
    }
}
