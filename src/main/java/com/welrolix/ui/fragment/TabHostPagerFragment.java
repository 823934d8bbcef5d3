/*
 * Fragment base that shows category tabs in a TabHost inside a horizontal scroller, kept in step
 * with a NoCacheViewPager whose pages come from createTabFragment. onCreateView builds the view
 * once and caches it; later calls repost a tab-change replay instead of rebuilding.
 * TabPagerListener links both directions: a page selection sets the current tab, centres it on
 * screen and notifies the TabSelectCallback, while a tab change selects the page and slides the
 * indicator view. onValueChanged shows or hides the left and right fade masks from the scroll
 * offset.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.bean.AnBoCategory;
import com.welrolix.ui.bean.CategoryGroup;
import com.welrolix.ui.custom.DjHorizontalScrollView;
import com.welrolix.ui.view.NoCacheViewPager;
import com.welrolix.ui.view.ValueChangeListener;
import com.welrolix.util.ScreenUtils;

public abstract class TabHostPagerFragment extends BaseFragment implements ValueChangeListener {
	
	/**
	 * These flags mirror the mask visibility, so onValueChanged sets VISIBLE only when a state
	 * flips; the right flag starts true because the strip starts at offset 0.
	 */
	private boolean leftMaskVisible = false;
	private boolean rightMaskVisible = true;
	/**
	 * Cached across onCreateView calls, so the views, adapter and listener are made only once per
	 * fragment instance.
	 */
	private View rootView;
	protected TabContentAdapter tabAdapter;
	protected TabHost tabHost;
	/**
	 * Package-visible so the posted tasks can replay onTabChanged; it stays null until the first
	 * onCreateView.
	 */
	TabPagerListener tabChangeListener;
	private NoCacheViewPager pager;
	private View indicatorView;
	private DjHorizontalScrollView tabScrollView;
	private View leftMask;
	private View rightMask;
	private CategoryGroup categoryGroup;
      
    /**
     * Optional; when null, onPageSelected skips the notification.
     */
    private TabSelectCallback tabSelectCallback;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // On reuse, the same root is returned and only the tab-change replay and mask update are
	    // posted.
	    if (rootView != null) {
	    	rootView.post(new DeferredTabSelectTask(this));
	    	return rootView;
	    }
	    
	    rootView = inflater.inflate(R.layout.tabs_view_pager_with_indicator, container, false);
	    indicatorView = rootView.findViewById(R.id.tab_select_indicator);
	    
 	    // Fetched before the adapter is built, because the adapter constructor adds one tab per
 	    // category in this group.
 	    categoryGroup = getCategoryGroup();
	    tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
	    tabScrollView = (DjHorizontalScrollView) rootView.findViewById(R.id.tabs_scroll_view);
	    tabScrollView.setFillViewport(true);
	    pager = (NoCacheViewPager) rootView.findViewById(R.id.pager);
	    leftMask = rootView.findViewById(R.id.mask_left);
	    rightMask = rootView.findViewById(R.id.mask_right);
	      
	    // The adapter calls tabHost.setup and adds the tabs itself, so it must be made before the
	    // listener or any tab lookup.
	    tabAdapter = new TabContentAdapter(this, tabHost, categoryGroup);
	    tabChangeListener = new TabPagerListener(tabHost, indicatorView, pager);
	    tabHost.setOnTabChangedListener(tabChangeListener);
	    pager.setAdapter(tabAdapter);      
	    pager.setOnPageChangeListener(tabChangeListener);
	    pager.setOffscreenPageLimit(0);
	    tabScrollView.setOnScrollListener(this);
	      
	    // Posted to the view's queue so it runs after onCreateView returns, once the tab views are
	    // in the hierarchy.
	    rootView.post(new TabSelectTask(this));
	    return rootView;
	}
	
	/**
	 * Needs onCreateView to have run, as tabAdapter is null before; it updates the pager count but
	 * adds no TabHost tabs, which are added only by the adapter constructor.
	 */
	public void setCategoryGroup(CategoryGroup categoryGroup) {
		this.categoryGroup = categoryGroup;

		tabAdapter.setCategoryGroup(categoryGroup);
	}
    
    public TabHost getTabHost() {
    	return this.tabHost;
    }
    
    public AnBoCategory getCurrentCategory() {
    	// Throws if categoryGroup is null or the current tab index lies outside its list.
    	return categoryGroup.getCats().get(tabHost.getCurrentTab());
    }
    
    public int getCurrentTabIndex() {
    	return tabHost.getCurrentTab();
    }
    
    public AnBoCategory getCategory(int index) {
    	return categoryGroup.getCats().get(index);
    }
    
    public void setTabBackgroundColor(int color) {
    	tabScrollView.setBackgroundColor(color);
    }

	@Override
	public void onValueChanged(int l, int oldl) {
		// The furthest scroll offset is content width minus viewport width; a 1500 px strip in a
		// 1080 px view gives 420, and the strip needs a child view.
		int maxScroll = tabScrollView.getChildAt(0).getWidth() - tabScrollView.getWidth();
		
		if (isAdded()) {
			// At offset 0 the left mask hides; if the strip fits entirely (maxScroll at most 0),
			// the next check hides the right one too.
			if (l == 0) {
				leftMaskVisible = false;
				leftMask.setVisibility(View.GONE);
			}

			if (l >= maxScroll) {
				rightMaskVisible = false;
				rightMask.setVisibility(View.GONE);
			}

		    // Strictly between the edges both masks show, each turned on only when its flag says
		    // it was hidden.
		    if (l > 0 && l < maxScroll) {
		      if (!leftMaskVisible) {
		        leftMaskVisible = true;
				leftMask.setVisibility(View.VISIBLE);
		      }
		
		      if (!rightMaskVisible) {
		    	  rightMaskVisible = true;
		        rightMask.setVisibility(View.VISIBLE);
		      }
		
		    }
		}	   
	}

	public void setTabSelectCallback(TabSelectCallback callback) {
		this.tabSelectCallback = callback;
	}
	
	protected abstract Fragment createTabFragment(int pos);
	
	protected abstract CategoryGroup getCategoryGroup();
	
	/**
	 * Serves as both the pager adapter and the TabHost content factory; its constructor runs setup
	 * and adds one tab per category, tagged with the category name.
	 */
	public static class TabContentAdapter extends android.support.v4.app.FragmentPagerAdapter implements
        TabHost.TabContentFactory {
      private TabHostPagerFragment owner;
      private TabHost tabHost;
      private Fragment currentFragment;
      private CategoryGroup categoryGroup;

      public TabContentAdapter(TabHostPagerFragment f, TabHost tabHost, CategoryGroup categoryGroup) {
        super(f.getChildFragmentManager());
        owner = f;
        this.tabHost = tabHost;
        this.categoryGroup = categoryGroup;
      
        // TabHost needs setup() before addTab when it is not hosted by a TabActivity.
        tabHost.setup();
        if (categoryGroup != null) {
        	 int length = categoryGroup.getCats().size();
        	        
             for (int i = 0; i < length; i++) {
                 String tag = categoryGroup.getCats().get(i).getName();
                 tabHost.addTab(tabHost.newTabSpec(tag)
                         .setIndicator(createTabIndicator(i, tag))
                         .setContent(this));
             }
        }
       
      }

      @Override
      public Fragment getItem(int pos) {
    	// FragmentPagerAdapter calls this only for positions whose fragment is not already in the
    	// child manager.
    	return owner.createTabFragment(pos);
      }
      
      @Override
      public void setPrimaryItem(ViewGroup container, int position, Object object) {
          // Records the fragment the pager treats as primary, so getCurrentFragment reflects the
          // page now shown.
          if (getCurrentFragment() != object) {
              currentFragment = ((Fragment) object);
          }
          super.setPrimaryItem(container, position, object);
      }

      @Override
      public int getCount() {
    	  // A null group gives zero pages.
    	  return categoryGroup == null ? 0 : categoryGroup.getCats().size();
      }
      
      public void setCategoryGroup(CategoryGroup categoryGroup) {
    	  this.categoryGroup = categoryGroup;
    	  // Refreshes the pager's page count; the TabHost tabs are not rebuilt.
    	  notifyDataSetChanged();
      }
      
      public Fragment getCurrentFragment() {
          return currentFragment;
      }

      @Override
      public View createTabContent(String tag) {
        // Every tab gets an empty placeholder view, because the pager, not the TabHost, shows the
        // page content.
        return new View(owner.getActivity());
      }
      
      private View createTabIndicator(int num, String tabName) {
            View v = owner.inflate(R.layout.top_tab_indicator_simple);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            TextView title = (TextView) v.findViewById(android.R.id.title);
            title.setText(tabName);
            return v;
        }
    }
	
	/**
	 * Bridges the TabHost and the pager, moving the indicator view and scrolling the tab strip to
	 * match; the mask handling stays in the fragment.
	 */
	class TabPagerListener implements TabHost.OnTabChangeListener,
    NoCacheViewPager.PageChangeCallback {

		private TabHost tabHost;

		private View indicator;

		/**
		 * Always 0 here, so the indicator's deltas are just the tabs' left edges.
		 */
		private int tabOffset;
		private int tabDoubleOffset;
		private NoCacheViewPager pager;
		private View lastTabView;
		
		public TabPagerListener(TabHost tabHost, View indicator, NoCacheViewPager pager) {
		this.tabHost = tabHost;
		this.pager = pager;
		this.tabOffset = 0;
		this.tabDoubleOffset = (2 * this.tabOffset);
		this.indicator = indicator;
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset,
		int positionOffsetPixels) {
		
		}

		@Override
		public void onPageSelected(int position) {
			tabHost.setCurrentTab(position);
			// x is half the screen width minus half the tab width, and scrolling to the tab's left
			// edge minus x centres it; a 1080 px screen, a 200 px tab and a left edge of 900 give
			// x = 440 and a scroll to 460.
			int x = ScreenUtils.getScreenWidth() / 2 - ScreenUtils.getViewMeasuredWidth(tabHost.getTabWidget()
	                .getChildAt(position)) / 2;
			tabScrollView.smoothScrollTo(tabHost.getTabWidget()
	                .getChildAt(position).getLeft() - x, 0);
			
			// Notifies after the tab and scroll updates.
			if (tabSelectCallback != null) {
				tabSelectCallback.onTabSelected(position);
			}
		}

		@Override
		public void onTabChanged(String tabId) {
			// Drives the pager to the TabHost's current index, the pager-side half of the two-way
			// link.
			pager.selectPage(tabHost.getCurrentTab(), true);
			
			// add position anim
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicator
					.getLayoutParams();
			
			View target = tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab());
			if (target != null) {
				// The indicator slides from the previous tab's left edge, or from 0 on the first
				// change, to the new tab's left edge; fillAfter keeps it drawn at the end, since a
				// TranslateAnimation does not move the view's layout.
				float fromDelta = lastTabView == null ? 0 : (lastTabView.getLeft() + tabOffset);
				float toDelta = target.getLeft() + tabOffset;
				TranslateAnimation anim = new TranslateAnimation(fromDelta, toDelta, 0f, 0);
				anim.setDuration(200);
				anim.setFillAfter(true);
				indicator.startAnimation(anim);
			
				// Remembered as the start point of the next animation.
				lastTabView = target;
			}
		}
	}
	
	/**
	 * Callback run from onPageSelected with the index of the page the pager selected.
	 */
	public interface TabSelectCallback {
		public void onTabSelected(int pos);
	}
}
