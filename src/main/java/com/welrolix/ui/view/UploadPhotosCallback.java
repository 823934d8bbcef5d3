/*
 * When the photo-add task succeeds, redraws the UserPhotosView grid and posts a
 * PhotosChangedEvent, doing the same as the delete callback.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;

class UploadPhotosCallback extends ResultCallback {
    final UserPhotosView view;

    UploadPhotosCallback(UserPhotosView userPhotosView) {
        this.view = userPhotosView;
    }

    @Override
    public void onSuccess(Object obj) {
        this.view.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new UserPhotosView.PhotosChangedEvent());
    }
}
