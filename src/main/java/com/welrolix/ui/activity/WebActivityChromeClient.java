/*
 * Handles file picking for the page in WebActivity. It stores the page's callback in the activity,
 * flags whether a single Uri or an array is expected, and opens a system chooser. The result comes
 * back through the activity under request code 11.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.welrolix.util.CustomWebChromeClient;

/**
 * WebActivity的WebChromeClient：网页选择文件时打开系统的文件选择，结果在WebActivity.onActivityResult中交回网页
 */
class WebActivityChromeClient extends CustomWebChromeClient {
    private static final int REQUEST_UPLOAD_FILE = 11; // 与WebActivity中的请求码一致

    final WebActivity activity;

    WebActivityChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    // Android 4.1以下的文件选择
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // This method has no @Override; older WebView versions look it up by name, so its
        // signature must stay as it is.
        activity.uploadMessage = uploadMsg;
        activity.isMultiUpload = false;
        startChooser(acceptType);
    }

    // Android 5.0及以上的文件选择
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A still-pending callback from an earlier chooser is answered with null first, because
        // WebView waits for the old one to be answered before it opens another chooser.
        if (activity.uploadMessageAboveL != null) {
            activity.uploadMessageAboveL.onReceiveValue(null);
        }
        activity.uploadMessageAboveL = filePathCallback;
        activity.isMultiUpload = true;
        String[] types = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        startChooser(types != null && types.length > 0 ? types[0] : null);
        // Returning true tells WebView that the app will answer filePathCallback itself.
        return true;
    }

    private void startChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.length() == 0 ? "*/*" : acceptType);
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_UPLOAD_FILE);
    }
}
