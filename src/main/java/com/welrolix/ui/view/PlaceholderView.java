/*
 * Adds no behaviour to BaseView; both constructors only pass through, so creation from code and
 * inflation from XML each get the base setup.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 没有数据的列表项（PlaceholderItem）对应的空白视图
 */
public class PlaceholderView extends BaseView {

    public PlaceholderView(Context context) {
        super(context);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
