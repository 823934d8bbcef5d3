/*
 * Gets the resolved file after a pick with no PhotoResultListener.
 */
package com.solravia.android.extends_ui.activity;

import java.io.File;

/**
 * Activity实现此接口以接收从相册选图的结果
 */
public interface OnPickPictureListener {
    void onPickPicture(int requestCode, File file);
}
