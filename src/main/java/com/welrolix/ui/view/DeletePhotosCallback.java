/*
 * After the delete task succeeds, redraws the photo grid of the given UserPhotosView and posts a
 * PhotosChangedEvent on the default event bus for other listeners.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;

class DeletePhotosCallback extends ResultCallback {
    final UserPhotosView view;

    DeletePhotosCallback(UserPhotosView userPhotosView) {
        this.view = userPhotosView;
    }

    @Override
    public void onSuccess(Object obj) {
        this.view.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new UserPhotosView.PhotosChangedEvent());
    }
}
