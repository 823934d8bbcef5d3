/*
 * Receives the thumbnail bitmap loaded for a dragged video row and sizes the row to full width at
 * the bitmap's aspect ratio. It shows a scaled-down copy and records the size in the item. If the
 * item has no thumbnail path yet, it also saves the scaled bitmap to a file under a random name
 * and stores that path.
 */
package com.welrolix.ui.view;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.welrolix.R;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.util.BitmapUtil;
import com.welrolix.util.ScreenUtils;

import java.io.IOException;

class VideoThumbLoadTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ResultDetailItemView owner;
    final ResultDetailItemBean item;
    VideoThumbLoadTarget(ResultDetailItemView owner, ResultDetailItemBean item) {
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
        int layoutHeight = height * layoutWidth / width;

        owner.contentLayout.getLayoutParams().height = layoutHeight;
        owner.imageView.setImageBitmap(BitmapUtil.scaleDownBitmap(resource));

        item.setWidth(layoutWidth);
        item.setHeight(layoutHeight);
        // On IOException the path stays empty, so the save is tried again the next time a bitmap
        // arrives for this item.
        if (TextUtils.isEmpty(item.getVideo_image())) {
            String path = null;
            try {
                path = BitmapUtil.saveThumbnail(BitmapUtil.scaleDownBitmap(resource), BitmapUtil.generateRandomName());
                item.setVideo_image(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
