/*
 * Adapts LessonListItemBean data to a list adapter through ViewBinder, using one lazily created
 * LessonListItemView. forceCreate reports true only for a null bean. populate casts the bean and
 * binds it, creating the view on first use and reusing it afterwards. getView needs at least one
 * earlier populate call, because the view field stays null until bindBean runs.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.LessonListItemBean;
import com.welrolix.ui.view.LessonListItemView;

class LessonListViewHolderFactory implements ViewBinder {
    private LessonListItemView view;
    final LessonListByCategoryActivity activity;

    LessonListViewHolderFactory(LessonListByCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean forceCreate(Object bean) { return isEmptyBean((LessonListItemBean)bean); }
    @Override
    public void populate(Object bean) { bindBean((LessonListItemBean)bean); }

    public boolean isEmptyBean(LessonListItemBean bean) { return bean == null; }
    @Override
    public View getView() { return view.getView(); }
    public void bindBean(LessonListItemBean bean) {
        if (view == null) {
            view = new LessonListItemView(activity);
        }
        view.bind(bean);
    }
}
