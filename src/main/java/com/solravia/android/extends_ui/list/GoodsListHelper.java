/*
 * Adds a row click listener for a ListView. GoodsClickDispatcher converts the ListView position
 * into a data index with toDataIndex and passes the matching item, or null when the index is
 * negative, as it is for header and footer rows.
 */
package com.solravia.android.extends_ui.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 商品列表数据助手：点击回调不区分头部，头部或尾部时dataBean为null
 */
public class GoodsListHelper extends ItemListHelper {
    private OnItemClickListener goodsClickListener;

    /** 把商品点击监听设置到ListView上 */
    public void setOnItemClickListener(ListView listView, OnItemClickListener goodsClickListener) {
        this.goodsClickListener = goodsClickListener;
        // A new dispatcher replaces any click listener the ListView already had.
        listView.setOnItemClickListener(new GoodsClickDispatcher());
    }

    /** 把ListView的点击转为商品点击 */
    private final class GoodsClickDispatcher implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int index = toDataIndex(parent, position);
            // A negative index is passed on unchanged together with the null item.
            goodsClickListener.onItemClick(parent, view, index, index < 0 ? null : getItem(index));
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, Object dataBean);
    }
}
