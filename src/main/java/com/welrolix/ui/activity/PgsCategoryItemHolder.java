/*
 * Row binder for PgsCategoryListActivity that creates one NewPgsListItemView on first use and
 * rebinds that same view for every later bean.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.ui.view.NewPgsListItemView;

class PgsCategoryItemHolder implements ViewBinder {
    final PgsCategoryListActivity activity;

    PgsCategoryItemHolder(PgsCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean forceCreate(Object beanObject) {
        return isEmpty((NewPgsListItemBean) beanObject);
    }

    @Override
    public void populate(Object beanObject) {
        bindBean((NewPgsListItemBean) beanObject);
    }

    public boolean isEmpty(NewPgsListItemBean bean) {
        return bean == null;
    }

    @Override
    public View getView() {
        return itemView.getRootView();
    }

    public void bindBean(NewPgsListItemBean bean) {
        // Built once and then reused, so each new bean overwrites the same row view.
        if (itemView == null) {
            itemView = new NewPgsListItemView(activity);
        }
        itemView.bind(bean, true);
    }

    private NewPgsListItemView itemView;

}
