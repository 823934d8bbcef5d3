/*
 * Shows a list of ConsumerTypeProvider items as pages of a ViewPager that wraps around.
 * LoopAdapter reports data.size() * 1000 pages and maps each page back to a data index with a
 * modulo, and setData starts in the middle so the user can swipe far either way. Views removed in
 * destroyItem go into recycledViews and are handed to DimenUtils.createView for the next page.
 * While looping is on, a RepeatTimer calls onTick to advance one page, and page selections and
 * clicks are turned into data indices before they reach the listeners.
 */
package com.solravia.android.extends_ui.controls;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.loader.RepeatTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播的ViewPager：数据项是ConsumerTypeProvider，视图由它的消费者类型创建
 * 多于一项时可以向两边无限滑动，startLoop后定时翻到下一页；高度为wrap_content时取最高的页面高度
 */
public class RecyleViewPager extends ViewPager implements RepeatTimer.TickListener, View.OnClickListener {
    private static final long LOOP_PERIOD = 4000L;  // 自动翻页周期（毫秒）
    /**
     * With 5 items there are 5000 pages and the start is 5 * 500 = 2500, which is data index 0,
     * leaving 2500 pages on each side.
     */
    private static final int LOOP_ROUNDS = 1000;    // 可滑动的轮数，从中间开始

    /**
     * Starts as an empty list, so the emptiness checks hold before setData is called.
     */
    private List<?> data = new ArrayList<Object>();
    private final List<View> recycledViews = new ArrayList<View>();
    private final RepeatTimer loopTimer = new RepeatTimer(LOOP_PERIOD, this);
    private OnPageSelectedListener pageSelectedListener;
    private OnItemClickListener itemClickListener;

    public RecyleViewPager(Context context) {
        super(context);
        init();
    }

    public RecyleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new PageSelectedDispatcher());
    }

    /** 设置轮播数据，回到第一页 */
    public void setData(List<?> data) {
        this.data = data;
        // Recycled views were built for the old data, so they are dropped before a new adapter
        // makes the pager rebuild its pages.
        recycledViews.clear();
        setAdapter(new LoopAdapter());
        // The start page is a multiple of data.size(), so it shows data index 0; a single item
        // gets one page and no wrapping.
        setCurrentItem(data.size() > 1 ? data.size() * (LOOP_ROUNDS / 2) : 0, false);
    }

    /** 开始自动翻页 */
    public void startLoop() {
        loopTimer.start(LOOP_PERIOD);
    }

    /** 停止自动翻页 */
    public void stopLoop() {
        loopTimer.stop();
    }

    public void setOnPageSelectedListener(OnPageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onTick(RepeatTimer timer) {
        // With no adapter or a single page, ticks do nothing but the timer keeps running.
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    @Override
    public void onClick(View v) {
        // 只有当前页可以点到
        if (itemClickListener != null && !data.isEmpty()) {
            // Reports the current page's data index rather than looking up the clicked view.
            itemClickListener.onItemClick(this, toDataIndex(getCurrentItem()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For wrap_content and other non-exact heights, every attached page is measured at the
        // pager's content width with unbounded height. The tallest page plus padding is then
        // passed on as an exact height; only pages currently instantiated take part.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 页面下标转为数据下标 */
    private int toDataIndex(int page) {
        // Page 2503 with 5 items gives data index 3; empty data gives 0 instead of dividing by
        // zero.
        return data.isEmpty() ? 0 : page % data.size();
    }

    /** 循环的页面：页面数为数据数的若干倍，页面视图回收复用 */
    private final class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A single item gives one page and empty data gives zero pages.
            return data.size() > 1 ? data.size() * LOOP_ROUNDS : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            int index = toDataIndex(page);
            // Reuses the most recently recycled view, or passes null so that a new one is built.
            View oldView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
            View view = DimenUtils.createView(oldView, (ConsumerTypeProvider) data.get(index));
            // Every page reports its clicks to the pager's onClick.
            view.setOnClickListener(RecyleViewPager.this);
            DimenUtils.removeFromParent(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
            // The removed page view is kept for the next instantiateItem.
            recycledViews.add((View) object);
        }
    }

    /** 页面选中时以数据下标回调 */
    private final class PageSelectedDispatcher extends SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int page) {
            // No callback while the data is empty.
            if (pageSelectedListener != null && !data.isEmpty()) {
                pageSelectedListener.onPageSelected(toDataIndex(page));
            }
        }
    }

    public interface OnPageSelectedListener {
        public void onPageSelected(int position);
    }

    public interface OnItemClickListener {
        public void onItemClick(RecyleViewPager recyleViewPager, int position);
    }
}
