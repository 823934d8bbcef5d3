/*
 * Result listener for the topic share-failed dialog. onResult is empty, so dismissal has no
 * further effect.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class TopicDetailsErrorDialogListener implements LoadingDialog.DialogResultListener {
    final TopicDetailsErrorRunnable runnable;

    TopicDetailsErrorDialogListener(TopicDetailsErrorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResult(boolean b, Bundle data) {

    }
}
