/*
 * Success callback that only redraws the owner's photos.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class ReloadFooterTask extends ResultCallback {
    final UserInfoView owner;

    ReloadFooterTask(UserInfoView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        owner.updatePhotos();
    }
}
