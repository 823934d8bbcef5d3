/*
 * Loader callback for AddFarmRecordActivity that stores the loaded view as the activity's
 * recordView; the cast assumes the loader produced an AddFarmRecordView.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.AddFarmRecordView;
import com.solravia.android.loader.ui.LoaderCallback;

class AddFarmRecordViewListener extends LoaderCallback {
    final AddFarmRecordActivity activity;
    AddFarmRecordViewListener(AddFarmRecordActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(View v) {
        activity.recordView = (AddFarmRecordView) v;
    }
}
