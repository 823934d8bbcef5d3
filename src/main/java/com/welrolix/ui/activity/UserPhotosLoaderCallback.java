/*
 * When the photo list view finishes loading, stores it on UserPhotosActivity and resets its state
 * machine.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.UserPhotosView;
import com.solravia.android.loader.ui.LoaderCallback;

class UserPhotosLoaderCallback extends LoaderCallback {
  final UserPhotosActivity activity;

  UserPhotosLoaderCallback(UserPhotosActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(View content) {
    activity.photoListView = (UserPhotosView)content;
    UserPhotosView.UiStateMachine uiStateMachine = activity.photoListView.getUiStateMachine();
    // Bottom controls appear only for the current user, and editing always starts off. refreshUi
    // then applies both settings.
    uiStateMachine.setBottomVisible(activity.isCurrentUser());
    uiStateMachine.setEditing(false);
    uiStateMachine.refreshUi();
  }
}
