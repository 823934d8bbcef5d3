/*
 * Base binder that creates its item view lazily and binds each data object into it. populate calls
 * the subclass's createView the first time, then calls bindData on every call. getView returns the
 * ListItemView's underlying View, and forceCreate is true only for null data.
 */
package com.welrolix.ui.adapter;

import android.view.View;

import com.welrolix.ui.view.ListItemView;

/**
 * 控件绑定器基类
 */
public abstract class BaseViewBinder implements ViewBinder {
    /**
     * Stays null until the first populate, so calling getView before populate throws a
     * NullPointerException.
     */
    protected ListItemView view;

    @Override
    public boolean forceCreate(Object data) {
        return data == null;
    }

    @Override
    public void populate(Object data) {
        // 首次创建控件
        if (view == null) {
            view = createView();
        }

        view.bindData(data);
    }

    @Override
    public View getView() {
        return view.getView();
    }

    /**
     * Called from populate whenever view is still null, normally only on the first call.
     */
    public abstract ListItemView createView();
}
