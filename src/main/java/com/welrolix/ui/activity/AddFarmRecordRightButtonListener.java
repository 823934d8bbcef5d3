package com.welrolix.ui.activity;

import android.view.View;

class AddFarmRecordRightButtonListener implements TitleRightButtonActivity.RightButtonListener {
    final AddFarmRecordActivity activity;
    AddFarmRecordRightButtonListener(AddFarmRecordActivity activity) { this.activity = activity; }

    /**
     * Does nothing until recordView has been set by the loader's success callback.
     */
    @Override
    public void onRightButtonClick(View v) {
        if (activity.recordView == null) {
            return;
        }
        activity.recordView.submit();
    }
}
