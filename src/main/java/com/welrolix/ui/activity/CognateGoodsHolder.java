/*
 * Binds CognateGoodsBean items for the adapter's ViewBinder contract. A null item makes
 * forceCreate return true. Binding creates one CognateGoodsViewHolder on first use and reuses it
 * for every later item.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.CognateGoodsBean;
import com.welrolix.ui.view.CognateGoodsViewHolder;

class CognateGoodsHolder implements ViewBinder {
    final CognateGoodsListActivity activity;
    CognateGoodsViewHolder view;

    CognateGoodsHolder(CognateGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean forceCreate(Object item) {
        // The item must be a CognateGoodsBean or null, because any other type throws
        // ClassCastException here.
        return isEmpty((CognateGoodsBean) item);
    }

    @Override
    public void populate(Object item) {
        bind((CognateGoodsBean) item);
    }

    public boolean isEmpty(CognateGoodsBean data) {
        return data == null;
    }

    @Override
    public View getView() {
        // bind must have run at least once before this call; until then view is null and this call
        // throws.
        return view.getView();
    }

    public void bind(CognateGoodsBean bean) {
        if (view == null) {
            view = new CognateGoodsViewHolder(activity);
        }
        view.bind(bean);
    }
}
