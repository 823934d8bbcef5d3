package com.welrolix.ui.activity;

import android.support.v4.view.ViewPager;

class UserActivityPageChangeListener implements ViewPager.OnPageChangeListener {
  final UserActivityActivity activity;

  UserActivityPageChangeListener(UserActivityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrolled(int p0, float p1, int p2) {
  }

  @Override
  public void onPageSelected(int p0) {
    switch (p0) {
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
  public void onPageScrollStateChanged(int p0) {
  }
}
