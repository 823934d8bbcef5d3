/*
 * Adds item-click handling to DataListAdapter. ListView positions are shifted past the header
 * views and checked against the flattened count. The listener then gets a data index, the item or
 * null, and a header-or-footer flag.
 */
package com.solravia.android.extends_ui.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solravia.android.extends_ui.controls.DataListAdapter;

/**
 * 给ListView用的数据列表适配器，点击事件按数据下标回调，并告知点的是否为头部或尾部
 */
public class ItemListAdapter extends DataListAdapter implements AdapterView.OnItemClickListener {
    private OnItemClickListener itemClickListener;

    /** 把点击监听设置到ListView上，ListView需使用此适配器的数据 */
    public void setOnItemClickListener(ListView listView, OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // The adapter registers itself, so the index mapping only fits when this ListView shows
        // this adapter.
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            int index = toDataIndex(parent, position);
            boolean headerOrFooter = index < 0;
            itemClickListener.onItemClick(parent, view, index, headerOrFooter ? null : getItem(index), headerOrFooter);
        }
    }

    /** ListView中的位置转为数据下标，头部或尾部为-1 */
    protected int toDataIndex(AdapterView<?> parent, int position) {
        // With two headers, position 3 gives index 1; positions 0 and 1, or any position past
        // getCount such as a footer, give -1.
        int index = parent instanceof ListView ? position - ((ListView) parent).getHeaderViewsCount() : position;
        return index >= 0 && index < getCount() ? index : -1;
    }

    /**
     * 条目点击：position为数据下标，头部或尾部时item为null、isHeaderOrFooter为true
     */
    public interface OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, Object item, boolean isHeaderOrFooter);
    }
}
