/*
 * FrameHolder for a single still Bitmap; the bitmap is set publicly but read only within this
 * package.
 */
package com.solravia.android.extends_ui.image;

import android.graphics.Bitmap;

/**
 * 静态图片
 */
public class BitmapFrame extends FrameHolder {
    private Bitmap bitmap;

    Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
