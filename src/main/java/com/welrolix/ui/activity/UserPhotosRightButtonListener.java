/*
 * Toggles edit mode of the photo list when the title's right button is tapped, and keeps the
 * button label in step.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.UserPhotosView;
import com.solravia.android.extends_ui.DimenUtils;

class UserPhotosRightButtonListener implements TitleRightButtonActivity.RightButtonListener {
  final UserPhotosActivity activity;

  UserPhotosRightButtonListener(UserPhotosActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRightButtonClick(View view) {
    // Taps are ignored until the loader callback has stored photoListView.
    if (activity.photoListView != null) {
      UserPhotosView.UiStateMachine uiStateMachine = activity.photoListView.getUiStateMachine();
      // Entering edit mode needs at least one photo. Leaving edit mode is always allowed, even
      // with zero photos.
      if (activity.photoRequest.items.size() == 0 && !uiStateMachine.isEditing()) {
        DimenUtils.showToast("还没有照片");
      } else {
        uiStateMachine.setEditing(!uiStateMachine.isEditing());
        uiStateMachine.refreshUi();
        // The label reads "done" while editing and "edit" otherwise.
        activity.setRightText2(uiStateMachine.isEditing() ? "完成" : "编辑");
      }
    }
  }
}
