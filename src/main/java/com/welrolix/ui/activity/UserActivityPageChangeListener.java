/*
 * Keeps the three tab buttons of UserActivityActivity in step with the ViewPager by checking the
 * matching button whenever a page is selected.
 */
package com.welrolix.ui.activity;

import android.support.v4.view.ViewPager;

class UserActivityPageChangeListener implements ViewPager.OnPageChangeListener {
  final UserActivityActivity activity;

  UserActivityPageChangeListener(UserActivityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // Page 0 maps to myStart, page 1 to myJoin and page 2 to myApply; any other index leaves the
    // buttons unchanged.
    switch (position) {
      case 0:
        activity.myStart.setChecked(true);
        break;
      case 1:
        activity.myJoin.setChecked(true);
        break;
      case 2:
        activity.myApply.setChecked(true);
        break;
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
