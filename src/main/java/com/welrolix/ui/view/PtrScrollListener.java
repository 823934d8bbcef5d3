/*
 * Forwards every scroll callback of the profile list to UserInfoView.updateTopBarVisibility and
 * ignores the positions and state changes it receives, so the owner must decide visibility without
 * them.
 */
package com.welrolix.ui.view;

import android.widget.AbsListView;

/**
 * 个人主页列表滚动时更新顶部悬浮栏和悬浮页签的显示
 */
class PtrScrollListener implements AbsListView.OnScrollListener {
    final UserInfoView owner;

    PtrScrollListener(UserInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll fires repeatedly while the list moves, so this call runs many times in a single
        // gesture.
        owner.updateTopBarVisibility();
    }
}
