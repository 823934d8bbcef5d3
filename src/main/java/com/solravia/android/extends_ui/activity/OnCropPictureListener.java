/*
 * Receives the cropped output file once the crop page returns RESULT_OK.
 */
package com.solravia.android.extends_ui.activity;

import java.io.File;

/**
 * Activity实现此接口以接收裁剪图片的结果
 */
public interface OnCropPictureListener {
    void onCropPicture(int requestCode, File file);
}
