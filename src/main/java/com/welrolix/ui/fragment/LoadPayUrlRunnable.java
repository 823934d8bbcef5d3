/*
 * UI-thread step that loads the return URL of a finished payment into the fragment's WebView;
 * H5PayRunnable queues it only when that URL is non-empty.
 */
package com.welrolix.ui.fragment;

class LoadPayUrlRunnable implements Runnable{
    final H5PayRunnable parent;
    final com.alipay.sdk.util.H5PayResultModel result;
    LoadPayUrlRunnable(H5PayRunnable parent,com.alipay.sdk.util.H5PayResultModel result){
         this.parent=parent;
         this.result=result;
    }

    @Override
    public void run() {
        parent.client.fragment.webView.loadUrl(result.getReturnUrl());
    }
}
