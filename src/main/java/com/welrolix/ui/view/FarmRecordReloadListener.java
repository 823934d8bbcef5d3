/*
 * Hands a finished background refresh back to the list: on success it makes FarmRecordView re-read
 * its state through refreshData.
 */
package com.welrolix.ui.view;

import com.solravia.android.loader.ui.ResultCallback;

class FarmRecordReloadListener extends ResultCallback {
    final FarmRecordView thisView;

    FarmRecordReloadListener(FarmRecordView thisView) {
        this.thisView = thisView;
    }

    @Override
    public void onSuccess(Object r) {
        thisView.refreshData();
    }
}
