/*
 * Keeps the product detail tabs in step with the pager: each selected page 0, 1 or 2 checks its
 * matching tab layout.
 */
package com.welrolix.ui.activity;

import android.support.v4.view.ViewPager;

class GoodDetailPageListener implements ViewPager.OnPageChangeListener {

    final GoodDetailActivity activity;

    GoodDetailPageListener(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 to 2 match no case and change nothing.
        switch (position) {
            case 0:
                activity.goodLayout.setChecked(true);
                break;
            case 1:
                activity.goodInfoLayout.setChecked(true);
                break;
            case 2:
                activity.pgsListLayout.setChecked(true);
                // Selecting the comments page also scrolls its list back to the first row.
                activity.commentFragment.getListView().setSelection(0);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
