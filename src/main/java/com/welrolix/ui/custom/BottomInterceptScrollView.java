/*
 * A ScrollView that reports each new scroll offset to an optional listener and controls touch
 * interception at the bottom edge. While its last child's bottom is flush with the visible bottom,
 * it intercepts only if interceptEnabled is set; otherwise it returns false so touches go to the
 * children. Any intercept check made away from the bottom clears the flag, so a holder must set it
 * again through updateIntercept or setIs_inter.
 */
package com.welrolix.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.welrolix.ui.view.ValueChangeListener;

public class BottomInterceptScrollView extends ScrollView {
    public BottomInterceptScrollView(Context context) {
        super(context);
    }

    public BottomInterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomInterceptScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private ValueChangeListener scrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onValueChanged(l, t);
        }
    }

    public void setOnScrollListener(ValueChangeListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private boolean interceptEnabled = false;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Assumes at least one child; with none, contentView is null and this throws.
        View contentView = getChildAt(getChildCount() - 1);
        // For example, content bottom 2000, height 800 and scrollY 1200 give 0, which means fully
        // scrolled down.
        int distance = contentView.getBottom() - (getHeight() + getScrollY());//获取底部内容 的底部的高度
        if (distance == 0) {// 当前底部已经拖动到底
            if (interceptEnabled) return super.onInterceptTouchEvent(ev);
            else return false;
        } else {
            // Leaving the bottom resets the flag, so an earlier enable does not carry over to the
            // next time the bottom is reached.
            interceptEnabled = false;
            return super.onInterceptTouchEvent(ev);
        }
    }


    /**
     * @param enabled 父view需要hold事件，传送true，否则传送false.
     */
    public void updateIntercept(boolean enabled, MotionEvent ev) {
        interceptEnabled = enabled;
        if (!enabled) {
            // Its return value is discarded; the call only matters for the flag reset it performs
            // when not at the bottom.
            onInterceptTouchEvent(ev);
        }
    }

    public void setIs_inter(boolean inter) {
        interceptEnabled = inter;
    }
}
