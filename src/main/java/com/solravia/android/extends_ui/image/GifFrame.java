/*
 * One decoded full-canvas GIF frame bitmap together with its delay in milliseconds as read from
 * the stream, without the getDelay minimum.
 */
package com.solravia.android.extends_ui.image;

import android.graphics.Bitmap;

/**
 * gif某一帧
 */
class GifFrame {
    private int delay;
    private Bitmap bitmap;

    GifFrame(Bitmap bitmap, int delay) {
        this.bitmap = bitmap;
        this.delay = delay;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    int getDelay() {
        return delay;
    }
}
