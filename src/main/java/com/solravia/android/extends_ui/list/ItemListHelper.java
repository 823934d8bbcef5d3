/*
 * Holds one page's list data through the adapter superclass in the adapter package, plus an
 * optional empty view and a long-click listener. Every data change through setData or
 * notifyDataSetChanged runs updateEmptyView again, which shows the empty view only when getCount
 * is 0. onItemLongClick converts the ListView position with toDataIndex and treats a negative
 * index as a header or footer row.
 */
package com.solravia.android.extends_ui.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;


import java.util.List;

/**
 * 列表数据助手：持有一个页面的列表数据、空数据视图和ListView的点击、长按监听，
 * 由list.ItemListAdapter使用，一个ListView可以在几个助手之间切换
 */
public class ItemListHelper extends com.solravia.android.extends_ui.adapter.ItemListAdapter implements AdapterView.OnItemLongClickListener {
    private View emptyView;
    private OnItemLongClickListener itemLongClickListener;

    /** 数据为空时显示的视图，有数据时隐藏 */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setData(List<?> data) {
        super.setData(data);
        updateEmptyView();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateEmptyView();
    }

    /** 按数据数量显示或隐藏空数据视图 */
    void updateEmptyView() {
        if (emptyView != null) {
            // GONE rather than INVISIBLE, so the empty view takes no space while there is data.
            emptyView.setVisibility(getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** 把长按监听设置到ListView上 */
    public void setOnItemLongClickListener(ListView listView, OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
        // The helper itself becomes the ListView's long-click listener, replacing any earlier one.
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemLongClickListener == null) {
            // Returning false leaves the long press unhandled when no listener is set.
            return false;
        }
        int index = toDataIndex(parent, position);
        boolean headerOrFooter = index < 0;
        return itemLongClickListener.onItemLongClick(parent, view, index, headerOrFooter ? null : getItem(index), headerOrFooter);
    }

    /**
     * 条目长按：position为数据下标，头部或尾部时item为null、isHeaderOrFooter为true；返回true表示已处理
     */
    public interface OnItemLongClickListener {
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, Object item, boolean isHeaderOrFooter);
    }
}
