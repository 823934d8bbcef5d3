/*
 * Fragment base that puts an auto-scrolling, looping slide pager as a header above a
 * pull-to-refresh list, with subclasses supplying holders for slides, the slide title and list
 * rows. The header is built in onActivityCreated and again by addHeader or addHeaderOnce; each
 * build replaces slidePager, slideAdapter and indicator, so later slide calls act on the newest
 * header. The slide setters update the adapter, resize the dot indicator to the real slide count
 * and restart auto-scroll. Auto-scroll starts three seconds after resume if the list is at its
 * top, and stops on pause, on refresh start or on a touch down.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.pager.AutoScrollViewPager;
import com.welrolix.ui.pager.DotPageIndicator;
import com.welrolix.ui.pager.LoopPagerAdapter;
import com.welrolix.ui.pager.PageIndicator;
import com.welrolix.util.ScreenUtils;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public abstract class PtrSlideListFragment<SlideItemType, ListItemType> extends BaseDetailFragment<ListItemType> implements View.OnTouchListener {

    protected View headerView;
    /**
     * Pixel height for the slide pager; 0 means createHeaderView derives the height from the
     * screen width.
     */
    private int headerHeight;
    AutoScrollViewPager slidePager;

    private PtrSlideListFragment<SlideItemType, ListItemType>.SlideAdapter slideAdapter;
    private PtrSlideListFragment<SlideItemType, ListItemType>.SlidePageChangeListener pageListener;
    private ListView listView;
    private PageIndicator indicator;

    /**
     * One shared instance, so onTouch can cancel the same Runnable that onResume posted.
     */
    private Runnable autoScrollTask = new PtrSlideAutoScrollTask(this);

    /**
     * Read only inside createHeaderView, so it must be set before onActivityCreated or addHeader
     * to take effect.
     */
    public void setHeaderHeight(int height) {
        this.headerHeight = height;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = getListView();

        createHeaderView();
    }

    /**
     * Adds a header only while the list has none, but builds it through createHeaderView, which
     * rebinds the pager, adapter and indicator fields to the new view.
     */
    public void addHeaderOnce() {
        listView = getListView();

        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(createHeaderView());
        }
    }

    /**
     * Adds a header on every call; each call inflates a new slide header and points the slide
     * fields at it.
     */
    public void addHeader() {
        listView = getListView();
        listView.addHeaderView(createHeaderView());
    }

    /**
     * Needs a header built first, since slideAdapter and indicator are only set by
     * createHeaderView; the dot count follows getRealCount, not the adapter's page count.
     */
    public void prependSlides(List<SlideItemType> items) {
        slideAdapter.insertItems(0, items);
        indicator.setNum(slideAdapter.getRealCount());
        slidePager.startAutoScroll();
    }

    public void addSlides(List<SlideItemType> items) {
        slideAdapter.addItems(items);
        indicator.setNum(slideAdapter.getRealCount());
        slidePager.startAutoScroll();
    }

    /**
     * replace all current slide items with the given items
     * 
     * @param items The slide items dataset
     */
    public void setSlides(List<SlideItemType> items) {
        slideAdapter.setItems(items);
        // The start index comes from getCount, the adapter's page count, while the dots below use
        // getRealCount, the number of slides.
        slidePager.setCurrentItem(slideAdapter.getCount() / 2); // move to the middle
        indicator.setNum(slideAdapter.getRealCount());
        slidePager.startAutoScroll();
    }

    /**
     * prepend the given items to the list
     */
    public void prependItems(List<ListItemType> items) {
        prependData(items);
    }

    /**
     * append the given items to the end of the items list
     */
    public void appendItems(List<ListItemType> items) {
        appendData(items);
    }

    /**
     * Update all current items with new dataset
     */
    public void updateItems(List<ListItemType> items) {
        setData(items);
    }

    @Override
    public ItemViewHolder<ListItemType> createViewHolder(Context context, int position) {
        return newItemHolder();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Schedules auto-scroll only when the first visible row is position 0, which is where an
        // added header sits; listView must already be set by onActivityCreated.
        if (listView.getFirstVisiblePosition() == 0) {
            slidePager.postDelayed(autoScrollTask, 3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        slidePager.stopAutoScroll();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
        // A pull-to-refresh gesture halts the slides.
        slidePager.stopAutoScroll();
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Cancels the delayed start before stopping any running scroll, so a touch within
            // three seconds of resume keeps auto-scroll from starting at all.
            slidePager.removeCallbacks(autoScrollTask);
            slidePager.stopAutoScroll();
            break;
        default:
            break;
        }
        // Returning true consumes every touch event this listener receives.
        return true;
    }

    private View createHeaderView() {

        // When the fragment is not added, it returns null and leaves the existing slide fields
        // unchanged.
        if (!isAdded())
            return null;
        View v = inflate(R.layout.slides);

        slidePager = (AutoScrollViewPager) v.findViewById(R.id.slides);

        if (headerHeight == 0) {
            // The default keeps a 750:300 ratio to the screen width, multiplying before dividing
            // to keep integer precision; a 1080 px wide screen gives 1080 * 300 / 750 = 432 px.
            slidePager.getLayoutParams().height = ScreenUtils.getScreenWidth() * 300 / 750;
        } else {
            slidePager.getLayoutParams().height = headerHeight;
        }
        slidePager.setSlideBorderMode(1);

        indicator = (DotPageIndicator) v.findViewById(R.id.indicator);

        // Each header gets a fresh adapter and listener, so slides held by an earlier adapter do
        // not carry over.
        slideAdapter = new SlideAdapter();
        slidePager.setAdapter(slideAdapter);
        pageListener = new SlidePageChangeListener();
        slidePager.setOnPageChangeListener(pageListener);
        // ViewPager keeps up to four pages on each side of the current one alive.
        slidePager.setOffscreenPageLimit(4);

        headerView = v;
        return v;
    }

    public abstract ItemViewHolder<SlideItemType> newSlideHolder();

    public abstract ItemViewHolder<SlideItemType> newSlideTitleHolder();

    public abstract ItemViewHolder<ListItemType> newItemHolder();

    /**
     * Each slide page comes from a new holder made by newSlideHolder; a null holder yields a null
     * page view.
     */
    private class SlideAdapter extends LoopPagerAdapter<SlideItemType> {
        @Override
        public View createItemView(final LayoutInflater inflater, SlideItemType item) {
            ItemViewHolder<SlideItemType> holder = newSlideHolder();
            if (holder == null) {
                return null;
            }

            holder.populate(item);
            return holder.getView();
        }
    }

    private class SlidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Skips positions at or past getCount; otherwise a new title holder from
            // newSlideTitleHolder shows the item, and the dots get the position mapped through
            // toRealPosition.
            if (position < slideAdapter.getCount()) {
                newSlideTitleHolder().populate(slideAdapter.getItem(position));
                indicator.setSelected(slideAdapter.toRealPosition(position));
            }
        }

    }
}
