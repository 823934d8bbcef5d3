/*
 * Gets the capture file after takePhoto when no PhotoResultListener is set.
 */
package com.solravia.android.extends_ui.activity;

import java.io.File;

/**
 * Activity实现此接口以接收拍照的结果
 */
public interface OnTackPhotoListener {
    void onTackPhoto(int requestCode, File file);
}
