/*
 * Keeps PgsProcessDetailActivity's tab buttons in step with its ViewPager: selecting page 0, 1 or
 * 2 checks detail, dynamic or report respectively, while the scroll callbacks are ignored.
 */
package com.welrolix.ui.activity;

import android.support.v4.view.ViewPager;

class PgsProcessDetailPageListener implements ViewPager.OnPageChangeListener {
    final PgsProcessDetailActivity activity;

    PgsProcessDetailPageListener(PgsProcessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any other position leaves the current check as it is.
        switch (position) {
            case 0:
                activity.detail.setChecked(true);
                break;
            case 1:
                activity.dynamic.setChecked(true);
                break;
            case 2:
                activity.report.setChecked(true);
                break;
        }
    }
}
