/*
 * A ListView that measures itself to the full height of all its items instead of a scrollable
 * window.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * <p/>
 * 不可滑动listview
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }
    /**************************************************************************************************/
    /***************************************xml初始化需要的方法*******************************************/
    /**************************************************************************************************/
    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec. With AT_MOST the list measures every item and takes their total height, so
        // nothing is cut off or left to scroll.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }
}
