/*
 * After a successful reload, redraws the header, user details and photos, then calls loadData(1)
 * to refresh the tab.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class RefreshAllTask extends ResultCallback {
    final UserInfoView owner;

    RefreshAllTask(UserInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        owner.updateHeader();
        owner.updateUserDetails();
        owner.updatePhotos();
        // 刷新Tab
        owner.loadData(1);
    }
}
