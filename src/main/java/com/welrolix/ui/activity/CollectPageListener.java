/*
 * Keeps MyCollectActivity's tab buttons in step with its ViewPager: when a page is selected, the
 * matching tab is checked. Only selection matters, so the scroll callbacks do nothing.
 */
package com.welrolix.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * 翻页时选中对应的标签，页码顺序与MyCollectActivity.onClick一致
 */
class CollectPageListener implements ViewPager.OnPageChangeListener {
    final MyCollectActivity activity;

    CollectPageListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 4 map to all, good, activity, lesson and anbo. For any other position no tab
        // changes, so adding a page needs a case here too.
        switch (position) {
            case 0:
                activity.all.setChecked(true);
                break;
            case 1:
                activity.good.setChecked(true);
                break;
            case 2:
                activity.activity.setChecked(true);
                break;
            case 3:
                activity.lesson.setChecked(true);
                break;
            case 4:
                activity.anbo.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
