/*
 * Keeps the three coupon tabs in step with the pager. Each page change resizes every tab label and
 * checks the matching tab, so the order of the array must match the order of the pages.
 */
package com.welrolix.ui.activity;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.RadioButton;

/**
 * 翻页时选中对应的标签：选中的标签字号16dp，其他14dp
 */
class CouponPageListener implements ViewPager.OnPageChangeListener {
    final MyCouPonActivity activity;

    CouponPageListener(MyCouPonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        RadioButton[] tabs = {activity.notUsed, activity.used, activity.overdue};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, i == position ? 16 : 14);
        }
        // A position outside 0..2 leaves all three labels at 14dp and checks nothing; position 1,
        // for example, enlarges and checks used only.
        if (position >= 0 && position < tabs.length) {
            tabs[position].setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
