package com.welrolix.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;

/**
 * Client used by web activity. Provides some custom functions.<br/>
 * <ul>
 * <li>Handles alipay H5 payments.</li>
 * <li>Customs URL scheme recognition.</li>
 * <li>Handles loading state updating properly.</li>
 * <li>Network error detection.</li>
 * </ul>
 */
class WebActivityClient extends WebViewClient {
    final WebActivity activity;

    WebActivityClient(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns true, so the WebView never navigates by itself and every URL passes through
     * here.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if ("anfoukeji".equals(Uri.parse(url).getScheme())) { // 拦截 anfoukeji 协议做相应的跳转
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        } else if ("tel".equals(Uri.parse(url).getScheme())) { // 拦截 tel 协议做拨号
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // Dialing needs a new task flag to be started outside the current task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } else { // 尝试从 H5 支付地址中取出支付宝订单信息，取不到则直接加载该地址
            // Every URL that is neither anfoukeji nor tel is first checked by the payment SDK for
            // order info.
            final PayTask task = new PayTask(activity);
            final String ex = task.fetchOrderInfoFromH5PayUrl(url);
            if (!TextUtils.isEmpty(ex)) {
                // The payment call runs off the UI thread, and AlipayH5PayRunnable posts its
                // outcome back with runOnUiThread.
                new Thread(new AlipayH5PayRunnable(this, task, ex)).start();
            } else {
                activity.webView.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Stops the refresh indicator once a page finishes loading.
        activity.refreshLayout.refreshComplete();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Hidden at each new load so that a retry clears an earlier error.
        activity.netErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This overload is also called for failed subresources, so only a main frame failure
        // shows the error view.
        if (request.isForMainFrame()) {
            activity.netErrorView.setVisibility(View.VISIBLE);
        }
    }
}
