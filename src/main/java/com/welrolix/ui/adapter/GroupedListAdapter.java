/*
 * Base adapter that shows items in an ExpandableListView, grouped by a title each subclass
 * supplies. The constructor wraps the items in a GroupNameList, which asks getGroupTitle for each
 * item's group name. Group rows inflate R.layout.group_item and show that name. Child rows inflate
 * the given item layout and are drawn by an ItemHolder kept in the row's tag. attachAndExpandAll
 * sets this adapter on the list and opens every group.
 */
package com.welrolix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.view.GroupedList;

import java.util.List;

/**
 * 分组列表Adapter
 */
public abstract class GroupedListAdapter<T> extends BaseExpandableListAdapter {
    /**
     * Taken from the list view. setContext can replace it, but the inflater below keeps the
     * original context.
     */
    private Context context;
    /**
     * Built once from the constructor's context and used only for group rows.
     */
    private LayoutInflater inflater;
    private ExpandableListView listView;
    private GroupedList<T> dataList;
    /**
     * Layout resource inflated for each child row; the inflated row is what ItemHolder.initViews
     * receives.
     */
    private int itemLayoutRes;

    public GroupedListAdapter(ExpandableListView listView, List<T> items, int itemLayoutRes) {
        this.context = listView.getContext();
        this.listView = listView;
        this.itemLayoutRes = itemLayoutRes;
        this.inflater = LayoutInflater.from(context);
        this.dataList = new GroupNameList(this, items);
    }

    /**
     * The adapter is set before expanding because expandGroup acts on the groups of the list's
     * current adapter.
     */
    public void attachAndExpandAll() {
        // 绑定数据适配器
        listView.setAdapter(this);

        // 展开所有组
        int groupCount = getGroupCount();
        // Opens each group index from 0 to getGroupCount()-1; with three group names, groups 0, 1
        // and 2 are expanded.
        for (int i = 0; i < groupCount; i++) {
            listView.expandGroup(i);
        }
    }

    public abstract String getGroupTitle(T item);

    public abstract void bindItemView(T item, View itemView, int pos);

    /**
     * Called only when a row has no holder in its tag, with the first item shown in that row;
     * later items arrive through setItem.
     */
    public abstract ItemHolder createItemHolder(T item);

    /**
     * Looks up the group's item list by group index, then the child by its index within that list.
     */
    @Override
    public Object getChild(int groupPos, int childPos) {
        return dataList.getGroupItems(groupPos).get(childPos);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the index within the group, so children in different groups share ids.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataList.getGroupItems(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.getGroupItems(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count is the number of group names the GroupedList holds.
        return dataList.getGroupNames().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int pos, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group rows are inflated without a parent and marked clickable, so the row itself
            // takes taps.
            convertView = inflater.inflate(R.layout.group_item, null);
            convertView.setClickable(true);
        }
        TextView tvIndex = (TextView) convertView.findViewById(R.id.tv_index);
        if (dataList != null) {
            // The name at this group index is cast to CharSequence for the TextView.
            tvIndex.setText((CharSequence) dataList.getGroupNames().get(pos));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPos, int childPos, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Child rows are inflated from itemLayoutRes with the adapter's current context.
            convertView = View.inflate(context, itemLayoutRes, null);
        }
        T item =  dataList.getGroupItems(groupPos).get(childPos);
        // 获取缓存
        ItemHolder holder = (ItemHolder) convertView.getTag();
        // 首次创建的场合
        if (holder == null) {
            // The holder is created, wired to the row's views and stored in the tag only once. A
            // recycled row reuses it, and only its item changes.
            holder = createItemHolder(item);
            holder.initViews(convertView);
            convertView.setTag(holder);
        }
        // 更新显示内容
        holder.setItem(item);
        // setItem comes before refreshView so the holder draws this position's item, not one from
        // an earlier use of the row.
        holder.refreshView();
        return convertView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Replacing the context affects only child-row inflation; group rows still use the inflater
     * built in the constructor.
     */
    public GroupedListAdapter setContext(Context context) {
        this.context = context;
        return this;
    }

    public GroupedList<T> getDataList() {
        return dataList;
    }

    /**
     * Swaps the backing grouped list without notifying the list view, so callers must trigger a
     * refresh for the change to show.
     */
    public GroupedListAdapter setDataList(GroupedList<T> dataList) {
        this.dataList = dataList;
        return this;
    }

    ////////////////////////////////////////////////////Inner Model/////////////////////////////////////////////////////

    public abstract class ItemHolder {
        /**
         * ItemHolder is an inner class, so each holder belongs to one adapter instance. item is
         * the entry the row currently shows and is replaced by setItem on each rebind.
         */
        public T item;

        public ItemHolder(T item) {
            this.item = item;
        }

        /**
         * Should find the child views in convertView; getChildView ignores the returned holder.
         */
        public abstract ItemHolder initViews(View convertView);

        /**
         * Redraws the row from the current item; getChildView calls it after every setItem.
         */
        public abstract void refreshView();

        public T getItem() {
            return item;
        }

        public ItemHolder setItem(T item) {
            this.item = item;
            return this;
        }
    }
}
