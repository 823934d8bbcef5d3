/*
 * Shows the user's favourites as five MyCollectFragment pages in a ViewPager, with one radio
 * button per page. Each fragment gets its own type string, the search flag and the is_from_chat
 * value read from the launching intent. onCreate builds the fragment list, the adapter and the
 * page listener once. onClick maps each button to a page index, so the order in which fragments
 * are added must match those indices.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ui.adapter.FragmentListPagerAdapter;
import com.welrolix.ui.fragment.MyCollectFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {
	@Bind(R.id.title_rg) RadioGroup titleRg;
	@Bind(R.id.all) RadioButton all;
	@Bind(R.id.good) RadioButton good;
	@Bind(R.id.activity) RadioButton activity;
	@Bind(R.id.lesson) RadioButton lesson;
	@Bind(R.id.anbo) RadioButton anbo;
	@Bind(R.id.view_pager) ViewPager viewPager;
	/**
	 * Pages in tab order: 0 all, 1 good, 2 activity, 3 lesson, 4 anbo. The list is filled only in
	 * onCreate and then handed to the adapter.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private boolean isFromChat;
	private FragmentListPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);
		ButterKnife.bind(this);
		// Defaults to false when the intent carries no such extra; every page receives the same
		// value.
		isFromChat = getIntent().getBooleanExtra("is_from_chat", false);

		if(getActionBar() != null) {
			getActionBar().show();
		}
		setTitle("我的收藏");
		MyCollectFragment all = new MyCollectFragment();
		Bundle bundle0 = new Bundle();
		bundle0.putBoolean("is_gone_search", true);
		bundle0.putString("type", "");
		bundle0.putBoolean("is_from_chat",isFromChat);
		all.setArguments(bundle0);

		// Apart from the type string ("3" here, then "1", "2" and "5"), the four bundles that
		// follow match the first one.
		MyCollectFragment good = new MyCollectFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putString("type", "3");
		bundle1.putBoolean("is_gone_search", true);
		bundle1.putBoolean("is_from_chat",isFromChat);
		good.setArguments(bundle1);

		MyCollectFragment activity = new MyCollectFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putString("type", "1");
		bundle2.putBoolean("is_gone_search", true);
		bundle2.putBoolean("is_from_chat",isFromChat);
		activity.setArguments(bundle2);

		MyCollectFragment lession = new MyCollectFragment();
		Bundle bundle3 = new Bundle();
		bundle3.putString("type", "2");
		bundle3.putBoolean("is_gone_search", true);
		bundle3.putBoolean("is_from_chat",isFromChat);
		lession.setArguments(bundle3);

		MyCollectFragment anshou = new MyCollectFragment();
		Bundle bundle4 = new Bundle();
		bundle4.putString("type", "5");
		bundle4.putBoolean("is_gone_search", true);
		bundle4.putBoolean("is_from_chat",isFromChat);
		anshou.setArguments(bundle4);

		// The order of these add calls fixes page indices; changing it without changing onClick
		// makes a button open the wrong list.
		fragments.add(all);
		fragments.add(good);
		fragments.add(activity);
		fragments.add(lession);
		fragments.add(anshou);

		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);
		// Keeps two pages on each side of the current one alive. On page 0 that is pages 0 to 2;
		// from page 2 all five stay created.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		//将viewpager与radio按钮联动起来
		viewPager.setOnPageChangeListener(new CollectPageListener(this));
	}

	
	/**
	 * Maps the tapped button to its page, for example good to index 1, the second fragment added
	 * in onCreate.
	 */
	@OnClick({R.id.good,R.id.all,R.id.activity,R.id.lesson,R.id.anbo})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.good:
			  viewPager.setCurrentItem(1);
			break;
		case R.id.all:
			  viewPager.setCurrentItem(0);
			break;
		case R.id.activity:
			  viewPager.setCurrentItem(2);
			break;
		case R.id.lesson:
			  viewPager.setCurrentItem(3);
			break;
		case R.id.anbo:
			  viewPager.setCurrentItem(4);
			break;

		// Only the five listed ids are routed here, so this branch is not reached through the
		// binding.
		default:
			break;
		}
	}
}
