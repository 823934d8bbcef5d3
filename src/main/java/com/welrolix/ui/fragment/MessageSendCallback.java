/*
 * Counts finished share sends on the owning fragment. The callback that brings sentCount up to
 * totalCount posts the final result to the UI thread, and it shows failure if any send in the
 * batch failed.
 */
package com.welrolix.ui.fragment;

import com.hyphenate.EMCallBack;

class MessageSendCallback implements EMCallBack {
    final WebViewFragment fragment;
    MessageSendCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.sentCount++;
        // The exact equality means only the callback for the last outstanding message posts a
        // result.
        if (fragment.sentCount == fragment.totalCount) {
            fragment.getActivity().runOnUiThread(fragment.shareFailed ? new ShareFailRunnable(this) : new ShareSuccessRunnable(this));
        }
    }

    @Override
    public void onError(int code, String error) {
        // The flag is set before counting, so the final check sees this failure whichever callback
        // arrives last.
        fragment.shareFailed = true;
        fragment.sentCount++;
        if (fragment.sentCount == fragment.totalCount) {
            fragment.getActivity().runOnUiThread(new ShareFailRunnable(this));
        }
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
