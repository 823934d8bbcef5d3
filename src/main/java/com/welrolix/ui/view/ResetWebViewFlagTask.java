/*
 * A Runnable that, when run, clears the needFocus flag on the ExtendedWebView it was built with.
 */
package com.welrolix.ui.view;

class ResetWebViewFlagTask implements Runnable {
    final ExtendedWebView webView;
    ResetWebViewFlagTask(ExtendedWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.needFocus = false;
    }
}
