/*
 * When the loader succeeds, stores the loaded view in the activity's commissionView field. The
 * view must be a CommissionDetailsView, or the cast throws.
 */
package com.welrolix.ui.activity;

import android.view.View;

import com.welrolix.ui.view.CommissionDetailsView;
import com.solravia.android.loader.ui.LoaderCallback;

class CommissionDetailsViewCallback extends LoaderCallback {
    final CommissionDetailsActivity activity;

    CommissionDetailsViewCallback(CommissionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(View v) {
        activity.commissionView = (CommissionDetailsView) v;
    }
}
