/*
 * WebViewClient that handles every navigation itself and re-runs the fragment's touch script after
 * each page. HTTP(S) links are checked by PayTask for order info. A payment link starts
 * H5PayRunnable on a new thread because the pay call blocks, while any other HTTP(S) link is
 * loaded directly.
 */
package com.welrolix.ui.fragment;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;

class PayWebViewClient extends WebViewClient {
    final WebViewFragment fragment;
    PayWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http") || url.startsWith("https")) {
            //支付链接在子线程中调起支付，其余链接直接加载
            final PayTask task = new PayTask(fragment.getActivity());
            final String payUrl = task.fetchOrderInfoFromH5PayUrl(url);
            if (!TextUtils.isEmpty(payUrl)) {
                new Thread(new H5PayRunnable(this,task,payUrl)).start();
            } else {
                fragment.webView.loadUrl(url);
            }
        }
        // Returning true means the WebView never navigates on its own, so URLs not starting with
        // "http" are not opened at all.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.injectTouchFixScript();
    }
}
