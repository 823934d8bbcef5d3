/*
 * Loader callback for FarmRecordActivity that stores the loaded view as recordView, cast to
 * FarmRecordView on success.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.FarmRecordView;
import com.solravia.android.loader.ui.LoaderCallback;

class FarmRecordViewListener extends LoaderCallback {
  final FarmRecordActivity activity;
  FarmRecordViewListener(FarmRecordActivity activity) { this.activity = activity; }

  @Override
  public void onSuccess(View v) {
    activity.recordView = (FarmRecordView) v;
  }
}
