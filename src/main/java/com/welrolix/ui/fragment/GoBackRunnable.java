/*
 * UI-thread step after a payment without a return URL: moves the fragment's WebView back one page.
 */
package com.welrolix.ui.fragment;

class GoBackRunnable implements Runnable {
    final H5PayRunnable parent;
    GoBackRunnable(H5PayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.client.fragment.webView.goBack();
    }
}
