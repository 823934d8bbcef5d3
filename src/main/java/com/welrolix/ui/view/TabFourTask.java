package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

/**
 * Result of loading tab four. tabIndex is the tab selected again if loading fails.
 */
class TabFourTask extends ResultCallback {
    final UserInfoView owner;
    final int tabIndex;

    TabFourTask(UserInfoView owner, int tabIndex) {
        this.owner = owner;
        this.tabIndex = tabIndex;
    }

    /**
     * Switches the shared data source to tab four's pager with its own total, restarts at page 1,
     * and shows itemListHelper.
     */
    @Override
    public void onSuccess(Object object) {
        owner.dataSource.setPager(owner.userData.createTabFourPager());
        owner.dataSource.setTotalCount(owner.userData.tabFourPageInfo.getTotalCount());
        owner.dataSource.setPage(1);
        owner.listAdapter.setData(owner.itemListHelper);
        owner.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(Object data) {
        owner.tabState.select(tabIndex);
    }
}
