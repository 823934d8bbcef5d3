/*
 * Base class for list rows. The constructor stores the context, the inflater and, when the context
 * is an Activity, the activity. It then calls createView, uses the returned view as both rootView
 * and itemView, and binds annotated fields against it with ButterKnife.
 */
package com.welrolix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表行：子类在createView中填充行布局，字段由butterknife绑定，bindData填充每一行的数据
 */
public abstract class ListItemView {
    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected View rootView;
    protected View itemView;

    public ListItemView(Context context) {
        this.context = context;
        // activity stays null when the context is not an Activity, for example an application
        // context.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.inflater = LayoutInflater.from(context);
        // createView runs inside the base constructor, before the subclass's own field
        // initializers, so it may rely only on the context and inflater set above.
        this.rootView = createView();
        this.itemView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public abstract View createView();

    public abstract void bindData(Object data);

    public View getView() {
        return rootView;
    }
}
