/*
 * Row holder for ClassListActivity. One ClassroomChartItemView is built in the constructor and
 * rebound to each ClassBean through bind, so getView is valid even before the first populate.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.ClassBean;
import com.welrolix.ui.view.ClassroomChartItemView;

/**
 * 人气课堂排行榜的一行：交给ClassroomChartItemView显示
 */
class ClassListViewHolderFactory implements ItemViewHolder<ClassBean> {
    private final ClassroomChartItemView itemView;

    ClassListViewHolderFactory(ClassListActivity activity) {
        itemView = new ClassroomChartItemView(activity);
    }

    @Override
    public void populate(ClassBean bean) {
        itemView.bind(bean);
    }

    @Override
    public View getView() {
        return itemView.getView();
    }
}
