/*
 * A ViewPager that advances itself on a main-thread Handler. startAutoScroll posts scrollTask
 * after interval, and each run calls scrollOnce, which moves one page and posts itself again while
 * autoScroll is still true; the chain ends only through stopAutoScroll, a touch, a border stop, a
 * single page or detaching. dispatchTouchEvent pauses the chain on press and restarts it on
 * release, and stoppedByTouch limits the restart to a pause the touch itself caused.
 */
package com.welrolix.ui.pager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的ViewPager：startAutoScroll后每隔一段时间翻到下一页，手指按下时暂停，抬起后继续
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * 到最后一页后停止
     */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    /**
     * 到最后一页后回到第一页
     */
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;

    private static final long DEFAULT_INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new AutoScrollTask(this);
    private long interval = DEFAULT_INTERVAL;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean autoScroll;
    private boolean stoppedByTouch;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始自动翻页，已经开始时重新计时
     */
    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps at most one task pending, so a second call restarts the full
        // interval instead of doubling the pace.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    /**
     * 停止自动翻页
     */
    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /**
     * @param mode SLIDE_BORDER_MODE_NONE或SLIDE_BORDER_MODE_CYCLE
     */
    public void setSlideBorderMode(int mode) {
        this.slideBorderMode = mode;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter or a single page there is nowhere to move; the method returns without
        // posting again, so the chain stops while autoScroll stays true.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // At the end, for example with count 3 and current item 2, next is 3: cycle mode jumps to
        // 0 without animation, and any other mode stops.
        if (next >= count) {
            if (slideBorderMode != SLIDE_BORDER_MODE_CYCLE) {
                stopAutoScroll();
                return;
            }
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
        // Checked again because stopAutoScroll may have just run; an interval changed through
        // setInterval takes effect from this post.
        if (autoScroll) {
            handler.postDelayed(scrollTask, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            stoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
            stoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending task so the handler holds no reference once the view leaves the
        // window; autoScroll is left unchanged.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * 定时翻到下一页
     */
    private static class AutoScrollTask implements Runnable {
        private final AutoScrollViewPager pager;

        AutoScrollTask(AutoScrollViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void run() {
            pager.scrollOnce();
        }
    }
}
