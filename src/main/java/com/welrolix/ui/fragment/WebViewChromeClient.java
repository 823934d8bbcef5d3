/*
 * Routes a web page's file input to the system content picker. Both chooser callbacks store the
 * page's result callback in WebViewFragment fields and set useArrayCallback to say which of
 * filePathCallback or filePathCallbacks gets the picked file; startChooser then launches the
 * picker from the fragment.
 */
package com.welrolix.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.welrolix.util.CustomWebChromeClient;

/**
 * WebViewFragment的WebChromeClient：网页选择文件时打开系统的文件选择，结果在WebViewFragment.onActivityResult中交回网页
 */
class WebViewChromeClient extends CustomWebChromeClient {
    private static final int FILE_CHOOSER_REQUEST_CODE = 11; // 与WebViewFragment中的请求码一致

    final WebViewFragment fragment;

    WebViewChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    // Android 4.1以下的文件选择
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        fragment.filePathCallback = uploadMsg;
        fragment.useArrayCallback = false;
        startChooser(acceptType);
    }

    // Android 5.0及以上的文件选择
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A chooser that is still waiting is answered with null first, so that page's request ends
        // with no file before the new callback replaces it.
        if (fragment.filePathCallbacks != null) {
            fragment.filePathCallbacks.onReceiveValue(null);
        }
        fragment.filePathCallbacks = filePathCallback;
        fragment.useArrayCallback = true;
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        startChooser(types != null && types.length > 0 ? types[0] : null);
        // Returning true tells WebView that the app shows the chooser and will invoke the callback
        // itself.
        return true;
    }

    private void startChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.length() == 0 ? "*/*" : acceptType);
        fragment.startActivityForResult(Intent.createChooser(intent, "选择文件"), FILE_CHOOSER_REQUEST_CODE);
    }
}
