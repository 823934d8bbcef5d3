/*
 * Shows the user's coupons as three CouponListFragment pages (type "1", "2" and "3") in a
 * ViewPager switched by radio buttons. onCreate only sets the title and a right-hand exchange
 * action. onResume rebuilds all three fragments and a new adapter on every call, then moves back
 * to page 0 and highlights the not-used button. Page selection is therefore reset each time the
 * screen comes back to the foreground.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ui.adapter.FragmentListPagerAdapter;
import com.welrolix.ui.fragment.CouponListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首先，加载布局界面，第二步，加载viewpager里面的三个fragment，第三步加载adapter，
 * 第四部设置适配器，预加载。第五步设置滑动页面监听器。
 * */
public class MyCouPonActivity extends BaseActivity{
	@Bind(R.id.title_rg) RadioGroup titleRg;
	@Bind(R.id.not_used)  RadioButton notUsed;
	@Bind(R.id.used) RadioButton used;
	@Bind(R.id.overdue) RadioButton overdue;
	@Bind(R.id.view_pager) ViewPager viewPager;
	/**
	 * Shared across onResume calls; it is cleared before refilling, so it always holds exactly
	 * three pages in the order not used, used, overdue.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	private FragmentListPagerAdapter pagerAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_coupon);
		ButterKnife.bind(this);
		if(getActionBar() != null) {
			getActionBar().show();
		}
		setTitle("我的礼券");
		setRightText("兑换");
		// The right-hand text action gets its own listener, separate from the tab buttons.
		setRightTextClickListener(new CouponExchangeClickListener(this));

	}

	/**
	 * Runs after onCreate and again on each return to the screen, so the code below must tolerate
	 * repeated calls.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		CouponListFragment fragmentNotUsed = new CouponListFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putString("type","1");
		bundle1.putBoolean("is_gone_search",true);
		fragmentNotUsed.setArguments(bundle1);

		CouponListFragment fragmentUsed = new CouponListFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putString("type","2");
		bundle2.putBoolean("is_gone_search",true);
		fragmentUsed.setArguments(bundle2);

		CouponListFragment fragmentOverDue = new CouponListFragment();
		Bundle bundle3 = new Bundle();
		bundle3.putString("type","3");
		bundle3.putBoolean("is_gone_search",true);
		fragmentOverDue.setArguments(bundle3);

		// 每次回到页面时重新建立三个页面,避免列表重复累加
		fragments.clear();
		fragments.add(fragmentNotUsed);
		fragments.add(fragmentUsed);
		fragments.add(fragmentOverDue);

		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);
		// With three pages and a limit of two, every page stays created whichever one is shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		// Matches page 0: the not-used button is checked and set to 16 dip, while the other two
		// are set to 14 dip.
		notUsed.setChecked(true);
		used.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		notUsed.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
		overdue.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
		//将viewpager与radio按钮联动起来
		viewPager.setOnPageChangeListener(new CouponPageListener(this));
	}

	/**
	 * Maps each button to the page of the same position; the switch has no default because only
	 * these three ids are bound.
	 */
	@OnClick({R.id.not_used,R.id.used,R.id.overdue})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.not_used:
			viewPager.setCurrentItem(0);
			break;
		case R.id.used:
			viewPager.setCurrentItem(1);
			break;
		case R.id.overdue:
			viewPager.setCurrentItem(2);
			break;
		}
	}

}
