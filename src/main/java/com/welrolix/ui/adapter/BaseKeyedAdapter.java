/*
 * Abstract list adapter over a list that only grows. Count, items and ids come from that list, and
 * each row's view is built by the ListItemRenderer with the item at that position. Subclasses
 * supply per-position keys and get a callback after every add.
 */
package com.welrolix.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：每一项的视图由ListItemRenderer生成；子类给出每一项的关键字，数据改变后收到notifyDataChanged
 */
public abstract class BaseKeyedAdapter extends BaseAdapter {
    private final ListItemRenderer renderer;
    private final List<Object> items = new ArrayList<>();

    public BaseKeyedAdapter(ListItemRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * 追加到末尾，之后由调用者调用notifyDataSetChanged刷新
     */
    public void add(List<?> list) {
        if (list != null) {
            items.addAll(list);
        }
        // Runs even when list is null. The subclass receives the adapter's own list, not a copy,
        // so any change it makes shows up in the rows.
        notifyDataChanged(items);
    }

    /**
     * 列表项的关键字
     */
    public abstract String getKey(int itemPosition);

    /**
     * 列表项的第二关键字
     */
    public abstract String getSecondKey(int itemPosition);

    /**
     * add之后调用，data是当前的全部数据
     */
    public abstract void notifyDataChanged(List data);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position; since items are only appended, existing positions never shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return renderer.populate(position, convertView, parent, items.get(position));
    }
}
