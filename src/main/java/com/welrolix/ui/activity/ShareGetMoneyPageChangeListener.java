/*
 * Keeps the share tabs in step with a ViewPager: when the user settles on a page, the matching
 * toggle on the activity is checked.
 */
package com.welrolix.ui.activity;

import android.support.v4.view.ViewPager;

class ShareGetMoneyPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShareGetMoneyActivity activity;

    ShareGetMoneyPageChangeListener(ShareGetMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 checks myShare and page 1 checks hotShare. Any other index changes neither
        // toggle, so extra pages would need a new case.
        switch (position) {
            case 0:
                activity.myShare.setChecked(true);
                break;
            case 1:
                activity.hotShare.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
