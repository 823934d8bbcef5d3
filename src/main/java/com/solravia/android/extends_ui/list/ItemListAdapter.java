/*
 * BaseAdapter that forwards count, items and views to whichever ItemListHelper it currently holds.
 * Its notifyDataSetChanged also refreshes the helper's empty view, so the empty view follows what
 * the ListView shows.
 */
package com.solravia.android.extends_ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 使用列表数据助手的适配器：数量、数据和视图都取自当前的助手，切换助手即切换列表内容
 */
public class ItemListAdapter extends BaseAdapter {
    private ItemListHelper listHelper;

    public ItemListAdapter(ItemListHelper listHelper) {
        this.listHelper = listHelper;
    }

    /** 切换数据助手（不刷新，由调用者notifyDataSetChanged） */
    public void setListHelper(ItemListHelper listHelper) {
        this.listHelper = listHelper;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        listHelper.updateEmptyView();
    }

    @Override
    public int getCount() {
        return listHelper.getCount();
    }

    @Override
    public Object getItem(int position) {
        return listHelper.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return listHelper.getView(position, convertView, parent);
    }
}
