/*
 * Common parent for the list cells in this package. It only forwards both View constructors to
 * BaseView, and each subclass overrides bindData(Object).
 */
package com.welrolix.ui.cell;

import android.content.Context;
import android.util.AttributeSet;

import com.welrolix.ui.view.BaseView;

/**
 * 列表Cell的基类
 */
public abstract class BaseCell extends BaseView {

    public BaseCell(Context context) {
        super(context);
    }

    public BaseCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
