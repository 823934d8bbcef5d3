/*
 * Shows three lists of activities as pages of a ViewPager, with a RadioGroup of three buttons
 * serving as tabs. onCreate binds the views and builds one ActivityListFragment per tab, each with
 * search hidden and its own "type" argument. It then gives that list to the pager adapter. The
 * tabs and the pager stay in step both ways: a page change checks the RadioGroup child at the same
 * index, and a button click moves the pager to its index.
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
import com.welrolix.ui.fragment.ActivityListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :活动
 */

public class MyActivityActivity extends BaseActivity {
    /**
     * Null until ButterKnife.bind in onCreate fills it.
     */
    @Bind(R.id.all)
    RadioButton all;
    @Bind(R.id.my_join)
    RadioButton myJoin;
    @Bind(R.id.my_start)
    RadioButton myStart;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.title_rg)
    RadioGroup titleRg;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Page order is tab order: indexes 0, 1 and 2 match the all, my_join and my_start cases in
     * onClick, and onPageSelected expects the RadioGroup children in this same order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_activity);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("我的活动");
        ActivityListFragment everyone = new ActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_gone_search", true);
        bundle.putString("type", "");
        everyone.setArguments(bundle);
        ActivityListFragment myTake = new ActivityListFragment();
        bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putBoolean("is_gone_search", true);
        myTake.setArguments(bundle);
        ActivityListFragment my = new ActivityListFragment();
        bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putBoolean("is_gone_search", true);
        my.setArguments(bundle);
        fragments.add(everyone);
        fragments.add(myTake);
        fragments.add(my);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 on each side keeps all three pages alive, so switching tabs never rebuilds
        // a list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the child by index updates the tab without firing its click listener,
                // so this does not call onClick and move the pager again.
                titleRg.check(titleRg.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.all, R.id.my_join, R.id.my_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
                viewPager.setCurrentItem(0);
                break;
            case R.id.my_join:
                viewPager.setCurrentItem(1);
                break;
            case R.id.my_start:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
