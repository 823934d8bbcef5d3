/*
 * Fills one row of MyAnboActivity's list by delegating to AnboItemView. The view is built on the
 * first populate and rebound on every later one.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.ui.view.AnboItemView;

/**
 * 我的安博列表的一行：交给AnboItemView显示，视图在第一次填充时创建
 */
class AnboItemHolder implements ItemViewHolder<AnBoListItemBean> {
    final MyAnboActivity activity;
    private AnboItemView itemView;

    AnboItemHolder(MyAnboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void populate(AnBoListItemBean bean) {
        if (itemView == null) {
            itemView = new AnboItemView(activity);
        }
        itemView.bindData(bean);
    }

    @Override
    public View getView() {
        // Requires populate to have run at least once, since itemView stays null until then.
        return itemView.getView();
    }
}
