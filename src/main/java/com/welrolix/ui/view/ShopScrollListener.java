/*
 * On every scroll, compares the screen y of the sort-button row with the bottom edge of the title
 * bar to decide whether the pinned row copy, the top layout and the search icon are shown.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.widget.AbsListView;

class ShopScrollListener implements AbsListView.OnScrollListener {
    final ShopView shop;
    ShopScrollListener(ShopView shop) {this.shop = shop;}

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) { }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int[] title = new int[2];
        int[] location = new int[2];
        shop.titleContainerLL.getLocationOnScreen(title);
        shop.goodSortButtonContainerLL.getLocationOnScreen(location);
        // Example: a title at y 50 that is 100 tall gives an edge of 150. A row at 120 shows the
        // pinned copy and the icon and hides the top layout. At 200 it is the reverse, and at
        // exactly 150 all three are hidden.
        shop.goodSortButtonContainerTopLL.setVisibility(location[1] < title[1] + shop.titleContainerLL.getHeight() ? View.VISIBLE : View.GONE);
        shop.topLayout.setVisibility(location[1] > title[1] + shop.titleContainerLL.getHeight() ? View.VISIBLE : View.GONE);
        shop.imSearch.setVisibility(location[1] >= title[1] + shop.titleContainerLL.getHeight() ? View.GONE : View.VISIBLE);
    }
}
