/*
 * Adapts LiveListItemBean data to a list adapter through ViewBinder, using one lazily created
 * LiveListItemView. forceCreate is true only for a null bean. populate casts the bean and binds
 * it, building the view on first use and reusing it afterwards. getView relies on a prior populate
 * call, since view stays null until bindBean runs.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.LiveListItemBean;
import com.welrolix.ui.view.LiveListItemView;

/**
 * LiveListActivity 直播列表
 */
class LiveListItemHolder implements ViewBinder {
    private LiveListItemView view;
    final LiveListActivity activity;

    LiveListItemHolder(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean forceCreate(Object bean) { return isEmptyBean((LiveListItemBean)bean); }
    @Override
    public void populate(Object bean) { bindBean((LiveListItemBean)bean); }
    public boolean isEmptyBean(LiveListItemBean bean) { return bean == null; }
    @Override
    public View getView() { return view.getView(); }
    public void bindBean(LiveListItemBean bean) {
        if (view == null) {
            view = new LiveListItemView(activity);
        }
        view.bind(bean);
    }
}
