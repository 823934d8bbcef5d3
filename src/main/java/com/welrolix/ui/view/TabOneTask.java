/*
 * Result callback for switching the user view's list to the recommend tab: success repoints the
 * shared data source and adapter, failure sets tabState to the index captured at construction.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class TabOneTask extends ResultCallback {
    final UserInfoView owner;
    final int tabIndex;

    TabOneTask(UserInfoView owner, int tabIndex) {
        this.owner = owner;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onSuccess(Object object) {
        owner.dataSource.setLoader(owner.userData.createRecommendPager());
        owner.dataSource.setTotalCount(owner.userData._feedSource.getCount());
        // Restarting at page 1 stops a previous tab's page from carrying over to the new loader.
        owner.dataSource.setCurrentPage(1);
        owner.listAdapter.setListHelper(owner.itemListHelper);
        owner.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Object data) {
        owner.tabState.setTab(tabIndex);
    }
}
