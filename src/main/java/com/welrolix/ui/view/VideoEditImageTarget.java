/*
 * Glide target for a video row's cover image. When the bitmap arrives, it scales the cover to the
 * screen width minus a 30dp margin, keeping its aspect ratio, and sets the row frame to the scaled
 * height. It then shows the cover and stores the scaled size on the bean.
 */
package com.welrolix.ui.view;

import android.graphics.Bitmap;

import com.welrolix.R;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.util.ScreenUtils;

class VideoEditImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final VideoEditResultItemView parent;
    final ResultDetailItemBean bean;

    VideoEditImageTarget(VideoEditResultItemView parent, ResultDetailItemBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onResourceReady(Bitmap rc, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
        int imgHeight = rc.getHeight();
        int imageWidth = rc.getWidth();

        int rW = ScreenUtils.getScreenWidth() - parent.context4.getResources().getDimensionPixelSize(R.dimen.element_margin_30dp);
        // The multiplication is done before integer division, so the result truncates. A 640×360
        // cover with rW 1020 gives 360 × 1020 / 640 = 573.
        int rH = (int) (imgHeight * rW / imageWidth);

        parent.contentLayout3.getLayoutParams().height = rH;

        parent.imageView3.setImageBitmap(rc);

        // The stored height is read back by VideoEditResultItemView.bind to size the frame before
        // the cover loads again.
        bean.setWidth(rW);
        bean.setHeight(rH);
    }
}
