/*
 * When the profile content view finishes loading, stores it on UserInfoActivity as profileView.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.UserInfoView;
import com.solravia.android.loader.ui.LoaderCallback;

class UserInfoLoaderCallback extends LoaderCallback {
  final UserInfoActivity activity;

  UserInfoLoaderCallback(UserInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(View content) {
    activity.profileView = (UserInfoView)content;
  }
}
