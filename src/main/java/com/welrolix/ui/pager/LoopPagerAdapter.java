/*
 * Pager adapter that makes its items seem to repeat by reporting ten pages per item and mapping
 * each page back to an item by modulo. Every method that changes the list also updates the cached
 * size in count and then notifies the pager. instantiateItem builds a new view through the
 * subclass's createItemView, and destroyItem removes it.
 */
package com.welrolix.ui.pager;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class LoopPagerAdapter<T> extends PagerAdapter {
    private List<T> items = new ArrayList<T>();
    private int count;

    @Override
    public int getCount() {
        // A single item gives just one page, with nothing to loop to; three items give 30 pages.
        if (count == 0) {
            return 0;
        } else if (count == 1) {
            return 1;
        } else {
            return count * 10;
        }
    }

    public abstract View createItemView(LayoutInflater flater, T item);

    public void setItems(List<T> list) {
        this.items.clear();
        this.items.addAll(list);
        this.count = items.size();
        notifyDataSetChanged();
    }

    public void insertItems(int position, List<T> list) {
        this.items.addAll(position, list);
        this.count = items.size();
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        this.items.addAll(list);
        this.count = items.size();
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        this.count = items.size();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(toRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T item = items.get(toRealPosition(position));
        View view = createItemView(LayoutInflater.from(container.getContext()), item);
        container.addView(view);
        return view;
    }

    public int toRealPosition(int position) {
        // Page 7 with 3 items maps to item 1. Needs count above zero, since modulo by 0 throws.
        return position % count;
    }

    public int getRealCount() {
        return count;
    }
}
