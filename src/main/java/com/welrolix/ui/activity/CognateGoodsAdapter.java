/*
 * Grid adapter over BaseKeyedAdapter whose rows are drawn by the ListItemRenderer it is given. It
 * returns no grouping keys and ignores data-change notices.
 */
package com.welrolix.ui.activity;

import android.content.Context;

import com.welrolix.ui.adapter.BaseKeyedAdapter;
import com.welrolix.ui.adapter.ListItemRenderer;

import java.util.List;

/**
 * 相关商品的网格适配器：每一项的视图由renderer生成，没有分组键
 */
class CognateGoodsAdapter extends BaseKeyedAdapter {
    final Context context;

    CognateGoodsAdapter(Context context, ListItemRenderer renderer) {
        super(renderer);
        this.context = context;
    }

    @Override
    public String getKey(int itemPosition) {
        return null;
    }

    @Override
    public String getSecondKey(int itemPosition) {
        return null;
    }

    @Override
    public void notifyDataChanged(List data) {
    }
}
