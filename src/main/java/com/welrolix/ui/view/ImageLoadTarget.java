/*
 * Receives an asynchronously loaded bitmap for an image row and sizes the row to full width at the
 * bitmap's aspect ratio. It shows a scaled-down copy and stores the measured size in the item.
 */
package com.welrolix.ui.view;

import android.graphics.Bitmap;

import com.welrolix.R;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.util.BitmapUtil;
import com.welrolix.util.ScreenUtils;

class ImageLoadTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ResultDetailItemView owner;
    final ResultDetailItemBean item;
    ImageLoadTarget(ResultDetailItemView owner, ResultDetailItemBean item) {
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
        // Sizing uses the original bitmap dimensions. The stored height is what bind restores the
        // next time this item is bound.
        int layoutHeight = height * layoutWidth / width;
        owner.contentLayout.getLayoutParams().height = layoutHeight;
        owner.imageView.setImageBitmap(BitmapUtil.scaleDownBitmap(resource));
        item.setWidth(layoutWidth);
        item.setHeight(layoutHeight);
    }
}
