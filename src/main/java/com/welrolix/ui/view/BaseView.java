/*
 * Base for inflated custom views: each constructor inflates the @Layout file and injects annotated
 * views and click handlers before any subclass code runs, and consume feeds one item to three data
 * hooks.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.ui_inject.UIInjectHelper;

/**
 * 页面和列表项视图的基类：构造时填充@Layout布局并注入@ViewById视图和@ViewClick点击事件，
 * 数据通过consume交给子类覆盖的setData、bindData或bind
 */
public abstract class BaseView extends FrameLayout implements ItemConsumer {

    public BaseView(Context context) {
        super(context);
        inject();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    private void inject() {
        UIInjectHelper.processLayoutFile(this);
        UIInjectHelper.processViewById(this);
        UIInjectHelper.processViewClick(this);
    }

    @Override
    public void consume(Object item) {
        setData(item);
        bindData(item);
        bind(item);
    }

    public void setData(Object data) {
    }

    public void bindData(Object data) {
    }

    public void bind(Object data) {
    }

    public void setAdapter(BaseAdapter adapter) {
    }
}
