/*
 * Success callback that redraws the owner's header and user details, leaving photos and tabs
 * untouched.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class ReloadListTask extends ResultCallback {
    final UserInfoView owner;

    ReloadListTask(UserInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        owner.updateHeader();
        owner.updateUserDetails();
    }
}
