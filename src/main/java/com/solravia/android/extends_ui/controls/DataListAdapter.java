package com.solravia.android.extends_ui.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表适配器：列表中的每一项都是ConsumerTypeProvider，视图由它的消费者类型创建并填充
 * 列表由外部持有，数据变化后由外部调用notifyDataSetChanged；也可以作为ViewProvider给宫格使用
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
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 原视图类型与此项的消费者类型相同时复用，否则新建 */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return DimenUtils.createView(convertView, (ConsumerTypeProvider) getItem(position));
    }
}
