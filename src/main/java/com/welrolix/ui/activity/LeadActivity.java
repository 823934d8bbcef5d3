/*
 * First-run guide. If an AppEnv entity is already cached, the activity starts SplashActivity and
 * saves a new AppEnv with isFirstUse set. Otherwise it fills a ViewPager with three pages: two
 * images and a LeadLoginView. The page views are built once and handed to LeadPageAdapter, which
 * adds and removes those same instances as the pager scrolls.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrolix.R;
import com.welrolix.infrastructure.local.entity.AppEnv;
import com.welrolix.ui.view.LeadLoginView;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 引导页.
 *
 */
@Layout(id = R.layout.activity_lead)
public class LeadActivity extends BaseActivity {
	@ViewById(id = R.id.viewPageVP)
	private ViewPager viewPager;
	/**
	 * Array order is page order; only the first two ids are used, because the third page is a
	 * login view.
	 */
	private int[] leadImageIds = {R.drawable.ic_leadpage1, R.drawable.ic_leadpage2, R.drawable.ic_leadpage3};
	private View[] pageViews						= new View[3];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 如果已经使用过App则直接进入App
		if (EntityCache.exists(AppEnv.class)) {
			ActivityLauncher.startActivity(SplashActivity.class, 4);
			AppEnv appEnv = new AppEnv();
			appEnv.isFirstUse = true;
			EntityCache.save(appEnv);
		}
		// 展示引导页
		else {
			final ImageView img01 = new ImageView(this);
			img01.setImageResource(leadImageIds[0]);
			img01.setScaleType(ImageView.ScaleType.FIT_CENTER);
			pageViews[0] = img01;
			
			final ImageView img02 = new ImageView(this);
			img02.setImageResource(leadImageIds[1]);
			img02.setScaleType(ImageView.ScaleType.FIT_CENTER);
			pageViews[1] = img02;
			
			pageViews[2] = new LeadLoginView(this);
			
			viewPager.setAdapter(new LeadPageAdapter(pageViews));
		}
	}
	
	/**
	 * Serves a fixed array of prebuilt views. Each page's key object is its own view, which is why
	 * isViewFromObject compares by identity.
	 */
	private static class LeadPageAdapter extends PagerAdapter {
		private View[] views;
		public LeadPageAdapter(View[] views) {
			this.views = views;
		}
		
		@Override public int getCount() {
			return views.length;
		}
		@Override public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same instance that instantiateItem added, so the view can be added again
			// when the user swipes back.
			container.removeView(views[position]);
		}
		@Override public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views[position]);
			return views[position];
		}
	}
}
