/*
 * Listener for the payment-success dialog; it keeps the fragment and takes no action on the answer
 * or data.
 */
package com.welrolix.ui.fragment;

import android.os.Bundle;

import com.welrolix.ui.view.LoadingDialog;

class PaySuccessCallback implements LoadingDialog.DialogResultListener{
    final WebViewFragment fragment;
    PaySuccessCallback(WebViewFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onResult(boolean yes, Bundle data) {}
}
