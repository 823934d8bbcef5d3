package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

/**
 * Result of loading tab three. tabIndex is the tab selected again if loading fails.
 */
class TabThreeTask extends ResultCallback {
    final UserInfoView owner;
    final int tabIndex;

    TabThreeTask(UserInfoView owner, int tabIndex) {
        this.owner = owner;
        this.tabIndex = tabIndex;
    }

    /**
     * Switches the shared data source to tab three's pager, whose one page holds every category,
     * restarts at page 1, and shows itemListHelper.
     */
    @Override
    public void onSuccess(Object object) {
        owner.dataSource.setLoader(owner.userData.createCategoryPager());
        owner.dataSource.setLastPage(1);
        owner.dataSource.setCurrentPage(1);
        owner.listAdapter.setListHelper(owner.itemListHelper);
        owner.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object data) {
        owner.tabState.setTab(tabIndex);
    }
}
