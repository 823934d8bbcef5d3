/*
 * Loader callback for FarmRecordForGoodActivity that keeps the loaded view as recordView; the cast
 * requires the loader to produce a FarmRecordForGoodView.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.FarmRecordForGoodView;
import com.solravia.android.loader.ui.LoaderCallback;

class FarmRecordForGoodViewListener extends LoaderCallback {
    final FarmRecordForGoodActivity activity;
    FarmRecordForGoodViewListener(FarmRecordForGoodActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(View v) {
        activity.recordView = (FarmRecordForGoodView) v;
    }
}
