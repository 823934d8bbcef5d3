/*
 * Pager adapter that serves fragments from a list supplied by the caller. getItem returns the
 * fragment at the page index and getCount returns the list size. The constructor stores the
 * caller's list itself, so reads reflect later changes to that list.
 */
package com.welrolix.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    /**
     * The empty list created here is always replaced by the constructor's argument.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
