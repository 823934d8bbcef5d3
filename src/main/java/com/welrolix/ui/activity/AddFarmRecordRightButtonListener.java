package com.welrolix.ui.activity;

import android.view.View;

class AddFarmRecordRightButtonListener implements TitleRightButtonActivity.RightButtonListener {
    final AddFarmRecordActivity activity;
    AddFarmRecordRightButtonListener(AddFarmRecordActivity activity) { this.activity = activity; }

    /**
     * Relies on recordView having been set by the loader's success callback.
     */
    @Override
    public void onRightButtonClick(View v) {
        activity.recordView.submit();
    }
}
