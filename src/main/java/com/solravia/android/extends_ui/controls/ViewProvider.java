package com.solravia.android.extends_ui.controls;

import android.view.View;
import android.view.ViewGroup;

/**
 * 视图提供者：为容器提供指定位置的视图
 */
public interface ViewProvider {
    /**
     * 获取数据总数
     */
    public int getCount();

    /**
     * 根据下标获取数据对应的View
     * @param index 下标
     * @param oldView 原来在当前位置的视图
     * @param parent 视图容器
     * @return 当前位置的视图，不能为null
     */
    public View getView(int index, View oldView, ViewGroup parent);
}
