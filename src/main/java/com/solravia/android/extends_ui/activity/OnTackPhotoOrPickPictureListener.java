/*
 * Called after either a capture or a pick, after the specific callback.
 */
package com.solravia.android.extends_ui.activity;

import java.io.File;

/**
 * Activity实现此接口以接收拍照或选图的结果
 */
public interface OnTackPhotoOrPickPictureListener {
    void onTackPhotoOrPickPicture(int requestCode, File file);
}
