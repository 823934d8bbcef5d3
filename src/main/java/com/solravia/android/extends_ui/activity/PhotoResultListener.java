/*
 * Receives the photo or picked file; when this listener is set, the Activity callbacks are
 * skipped.
 */
package com.solravia.android.extends_ui.activity;

import java.io.File;

/**
 * 拍照或选图的结果回调
 */
public interface PhotoResultListener {
    void onPhotoResult(int requestCode, File file);
}
