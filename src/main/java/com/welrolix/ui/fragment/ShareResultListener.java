/*
 * Dialog result listener for PgsListFragment whose onResult ignores both the result flag and the
 * bundle.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class ShareResultListener implements LoadingDialog.DialogResultListener {
    final PgsListFragment owner;

    ShareResultListener(PgsListFragment pgsListFragment) {
        this.owner = pgsListFragment;
    }

    @Override
    public void onResult(boolean z, Bundle bundle) {
    }
}
