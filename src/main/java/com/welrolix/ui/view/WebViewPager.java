/*
 * A ViewPager that never claims touches: both touch hooks return false, so drags reach the views
 * on each page and pages change only through code.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放网页的ViewPager：横向滑动交给页面里的网页，翻页只通过标签（setCurrentItem）进行
 */
public class WebViewPager extends ViewPager {

    public WebViewPager(Context context) {
        super(context);
    }

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Also false, so events that reach the pager itself are passed back up unconsumed.
        return false;
    }
}
