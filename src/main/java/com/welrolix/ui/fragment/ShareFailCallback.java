/*
 * Listener for the share-failure dialog, kept with its ShareFailRunnable; the user's answer is not
 * acted on.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

 class ShareFailCallback implements LoadingDialog.DialogResultListener {
     final ShareFailRunnable parent;
     ShareFailCallback(ShareFailRunnable parent){
         this.parent=parent;
     }
    @Override
    public void onResult(boolean yes, Bundle data) {

    }
}
