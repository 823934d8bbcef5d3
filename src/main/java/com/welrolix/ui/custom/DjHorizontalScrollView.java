/*
 * A HorizontalScrollView that forwards each scroll change's new left and top offsets to an
 * optional ValueChangeListener. The previous offsets are dropped, and setting a null listener
 * stops the reports.
 */
package com.welrolix.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.welrolix.ui.view.ValueChangeListener;

public class DjHorizontalScrollView extends HorizontalScrollView {
    public DjHorizontalScrollView(Context context) {
        super(context);
    }

    public DjHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DjHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ValueChangeListener scrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs first, so the listener sees the view's updated scroll state.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onValueChanged(l, t);
        }
    }

    public void setOnScrollListener(ValueChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }


}
