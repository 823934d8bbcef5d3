/*
 * Result callback for switching the user view's list to the order tab: success repoints the shared
 * data source and shows goodsListHelper, failure sets tabState to the captured index.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class TabTwoTask extends ResultCallback {
    final UserInfoView owner;
    final int tabIndex;

    TabTwoTask(UserInfoView owner, int tabIndex) {
        this.owner = owner;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onSuccess(Object object) {
        owner.dataSource.setLoader(owner.userData.createOrderPager());
        owner.dataSource.setTotalCount(owner.userData.totalCount);
        // Restarting at page 1 stops a previous tab's page from carrying over to the new loader.
        owner.dataSource.setCurrentPage(1);
        owner.listAdapter.setListHelper(owner.goodsListHelper);
        owner.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object data) {
        owner.tabState.setTab(tabIndex);
    }
}
