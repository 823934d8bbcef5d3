/*
 * Keeps the dot row in step with the banner pager: only the selected tab model is checked, so
 * three tabs at position 1 become false, true, false.
 */
package com.welrolix.ui.view;

import com.solravia.android.extends_ui.controls.RecyleViewPager;

class ShopPageSelectListener implements RecyleViewPager.OnPageSelectedListener {
    final ShopView      shop;
    ShopPageSelectListener(ShopView shop) {this.shop = shop;}

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < shop.shopData.tabs.size(); i++) {((com.welrolix.model.ToggleCellModel) shop.shopData.tabs.get(i)).checked = (i == position);}
        shop.dotIndicator.refresh();
    }
}
