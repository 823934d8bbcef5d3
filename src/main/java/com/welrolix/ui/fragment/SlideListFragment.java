/*
 * Fragment base that puts an auto-scrolling, looping slide pager as a header above a list, with
 * subclasses supplying holders for slides, the slide title and list rows. The header is built in
 * onActivityCreated and again by addHeader or addHeaderOnce, and each build replaces slidePager,
 * slideAdapter and indicator. The slide setters update the adapter, set the dot count to the real
 * slide count and restart auto-scroll. Auto-scroll starts three seconds after resume if the list
 * is at its top, and stops on pause or on a touch down.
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

import java.util.List;

public abstract class SlideListFragment<SlideItemType, ListItemType> 
	extends BaseListFragment<ListItemType> implements View.OnTouchListener {
	
	protected View headerView;
	AutoScrollViewPager slidePager;
	
	private SlideAdapter slideAdapter;
	private SlidePageChangeListener pageListener;
	private ListView listView;
	private PageIndicator indicator;
	
	/**
	 * Kept as one instance so onTouch can remove exactly the Runnable that onResume posted.
	 */
	private Runnable autoScrollTask = new SlideAutoScrollTask(this);
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = getListView();
        
        createHeaderView();
    }
    
	/**
	 * Adds a header only when the list has none, but the new header still rebinds the slide fields
	 * to fresh views.
	 */
	public void addHeaderOnce() {
		listView = getListView();
		
		if (listView.getHeaderViewsCount() == 0) {
			listView.addHeaderView(createHeaderView());
		}
	}
	
	/**
	 * Adds another header on every call, each with its own pager and adapter.
	 */
	public void addHeader() {
		listView = getListView();
		listView.addHeaderView(createHeaderView());
	}

	/**
	 * Needs createHeaderView to have run, since slideAdapter, indicator and slidePager are null
	 * before.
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
	 * @param items The slide items dataset
	 */
	public void setSlides(List<SlideItemType> items) {
		slideAdapter.setItems(items);
		// The start index uses the adapter's page count, while the dot count uses getRealCount.
		slidePager.setCurrentItem(slideAdapter.getCount() / 2); // move to the middle
		indicator.setNum(slideAdapter.getRealCount());
		slidePager.startAutoScroll();
	}
	
	/**
	 * prepend the given items to the list
	 */
	public void prependItems(List<ListItemType> items) {
		appendStart(items);
	}
	
	/**
	 * append the given items to the end of the items list
	 */
	public void appendItems(List<ListItemType> items) {
		appendEnd(items);		
	}
	
	/**
	 * Update all current items with new dataset
	 */
	public void updateItems(List<ListItemType> items) {
		update(items);
	}
	
    @Override
    public ItemViewHolder<ListItemType> createViewHolder(Context context, int position) {
        return newItemHolder();
    }
    
	@Override
	public void onResume() {
		super.onResume();
		// Starts auto-scroll only when the top row, where an added header sits, is visible;
		// listView is set in onActivityCreated.
		if (listView.getFirstVisiblePosition() == 0) {
			slidePager.postDelayed(autoScrollTask, 3000);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops the pager's scrolling while the fragment is paused.
		slidePager.stopAutoScroll();
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Removes the pending delayed start and then halts any active scroll, so a touch
				// down within three seconds of resume prevents auto-scroll.
				slidePager.removeCallbacks(autoScrollTask);
				slidePager.stopAutoScroll();
				break;
			default:
				break;
		}
		// Consumes every touch event this listener receives.
		return true;
	}

	/**
	 * Unlike the pull-to-refresh variant, it has no attached check and no configurable height, so
	 * it always inflates and needs a host for inflate.
	 */
	private View createHeaderView() {
		View v = inflate(R.layout.slides);
		
        slidePager = (AutoScrollViewPager) v.findViewById(R.id.slides);
        // The height keeps a 720:320 ratio to the screen width; a 1080 px wide screen gives 1080 *
        // 320 / 720 = 480 px.
        slidePager.getLayoutParams().height = ScreenUtils.getScreenWidth() * 320 / 720;
        slidePager.setSlideBorderMode(1);
       
        indicator = (DotPageIndicator) v.findViewById(R.id.indicator);
        // A new adapter per header, so slides from an earlier header are not carried over.
        slideAdapter = new SlideAdapter();
        slidePager.setAdapter(slideAdapter);
        pageListener = new SlidePageChangeListener();
        slidePager.setOnPageChangeListener(pageListener);
        // Up to four pages on each side of the current one stay created.
        slidePager.setOffscreenPageLimit(4);
       
        headerView = v;
        return v;
	}
	
	public abstract ItemViewHolder<SlideItemType> newSlideHolder();
	
	public abstract ItemViewHolder<SlideItemType> newSlideTitleHolder();
	
	public abstract ItemViewHolder<ListItemType> newItemHolder();
	
	/**
	 * Pages come from a new holder made by newSlideHolder and filled with the item; a null holder
	 * yields a null page view.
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
            // Positions at or beyond getCount are ignored; the title holder is newly created on
            // each selection, and the dot index comes from toRealPosition.
            if (position < slideAdapter.getCount()) {
            	newSlideTitleHolder().populate(slideAdapter.getItem(position));
                indicator.setSelected(slideAdapter.toRealPosition(position));
            }
        }

    }

}
