/*
 * Receives a bitmap loaded from a non-dragged video's own address and sizes and shows it the same
 * way as the other load targets. When the item has no thumbnail, it also saves a scaled-down copy
 * as the item's thumbnail file.
 */
package com.welrolix.ui.view;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.welrolix.R;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.util.BitmapUtil;
import com.welrolix.util.ScreenUtils;

import java.io.IOException;

class VideoUrlLoadTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ResultDetailItemView owner;
    final ResultDetailItemBean item;
    VideoUrlLoadTarget(ResultDetailItemView owner, ResultDetailItemBean item) {
        super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        int height = resource.getHeight();
        int width = resource.getWidth();
        int layoutWidth = ScreenUtils.getScreenWidth() - owner.context.getResources()
                .getDimensionPixelSize(R.dimen.element_margin_30dp);
        // Example: with a 990 px row width, a 640x360 frame gives 360*990/640 = 556 after integer
        // division.
        int layoutHeight = height * layoutWidth / width;

        owner.contentLayout.getLayoutParams().height = layoutHeight;
        owner.imageView.setImageBitmap(BitmapUtil.scaleDownBitmap(resource));

        item.setWidth(layoutWidth);
        item.setHeight(layoutHeight);
        // A failed save is only logged, leaving the thumbnail empty so the next delivered bitmap
        // retries it.
        if (TextUtils.isEmpty(item.getVideo_image())) {
            String path = null;
            try {
                String s = BitmapUtil.generateRandomName();
                path = BitmapUtil.saveThumbnail(BitmapUtil.scaleDownBitmap(resource), BitmapUtil.generateRandomName());
                item.setVideo_image(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
