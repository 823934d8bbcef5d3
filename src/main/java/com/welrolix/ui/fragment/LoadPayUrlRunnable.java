package com.welrolix.ui.fragment;

class LoadPayUrlRunnable implements Runnable{
    final H5PayRunnable parent;
    final com.alipay.sdk.j.a_2 result;
    LoadPayUrlRunnable(H5PayRunnable parent,com.alipay.sdk.j.a_2 result){
         this.parent=parent;
         this.result=result;
    }

    @Override
    public void run() {
        parent.client.fragment.webView.loadUrl(result.a());
    }
}
