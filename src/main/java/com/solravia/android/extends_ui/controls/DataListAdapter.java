/*
 * Flattens a caller-owned list into rows, where a TypedItemSource adds its members right after
 * itself. Each row's view is built through DimenUtils.createView. getCount and getItem walk the
 * list the same way, so their positions agree.
 */
package com.solravia.android.extends_ui.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.TypedItemSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表适配器：列表中的每一项都是ConsumerTypeProvider，视图由它的消费者类型创建并填充
 * 列表由外部持有，数据变化后由外部调用notifyDataSetChanged；也可以作为ViewProvider给宫格使用
 * 分组项（TypedItemSource）占一行作为组头，其后每个组员各占一行
 */
public class DataListAdapter extends BaseAdapter implements ViewProvider {
    private List<?> data;

    public DataListAdapter() {
        this(new ArrayList<Object>());
    }

    public DataListAdapter(List<?> data) {
        this.data = data;
    }

    /** 更换数据列表（不刷新，由调用者notifyDataSetChanged） */
    public void setData(List<?> data) {
        this.data = data;
    }

    /** 从列表中删除此项并刷新 */
    public void remove(Object item) {
        data.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int i = 0; data != null && i < data.size(); i++) {
            Object item = data.get(i);
            // Data A, a group G with two members, then B gives 1 + 3 + 1 = 5 rows; a null list
            // gives 0.
            count += 1 + (item instanceof TypedItemSource ? ((TypedItemSource) item).getItems().size() : 0);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (Object item : data) {
            if (position == 0) {
                return item;
            }
            // With that data, position 2 passes A, reaches G at 1, then returns G's first member
            // at 0; positions past the end throw.
            position--;
            if (item instanceof TypedItemSource) {
                List<Object> members = ((TypedItemSource) item).getItems();
                if (position < members.size()) {
                    return members.get(position);
                }
                position -= members.size();
            }
        }
        throw new IndexOutOfBoundsException("no item at this position");
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows shift.
        return position;
    }

    /** 原视图类型与此项的消费者类型相同时复用，否则新建 */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row, whether a group header or a member, must be a ConsumerTypeProvider.
        return DimenUtils.createView(convertView, (ConsumerTypeProvider) getItem(position));
    }
}
