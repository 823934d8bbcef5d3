/*
 * Binds lesson list rows: populate casts its data to LessonListItemBean, and bind creates one
 * LessonListItemView on first use and then rebinds that same view for each later bean.
 */
package com.welrolix.ui.fragment;

import android.view.View;

import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.LessonListItemBean;
import com.welrolix.ui.view.LessonListItemView;

class LessonItemHolder implements ViewBinder {
    private LessonListItemView itemView;
    final LessonListFragment fragment;

    LessonItemHolder(LessonListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean forceCreate(Object item) {
        // True only for a null item.
        return isNullBean((LessonListItemBean) item);
    }

    public boolean isNullBean(LessonListItemBean bean) {
        return (bean == null) ? true : false;
    }

    @Override
    public View getView() {
        // itemView exists only after bind or populate has run at least once.
        return itemView.getView();
    }

    public void bind(LessonListItemBean bean) {
        // Built with the fragment's activity as its context.
        if (itemView == null) {
            itemView = new LessonListItemView(fragment.getActivity());
        }
        itemView.bind(bean);
    }

    @Override
    public void populate(Object data) {
        bind((LessonListItemBean) data);
    }
}
