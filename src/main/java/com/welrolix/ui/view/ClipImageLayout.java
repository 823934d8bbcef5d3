/*
 * Builds an image-cropping layout by stacking a ZoomImageView under a FrameMaskView, both filling
 * the parent, and giving both the same horizontal margin in pixels. Callers set the bitmap and the
 * height through this layout, which passes them on to the children. getClippedBitmap asks the zoom
 * view to capture the result.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {
    private ZoomImageView zoomImageView;
    private FrameMaskView clipBorderView;

    /**
     * Starts as 20 dp and is converted to pixels in the constructor; at a density of 3.0 it
     * becomes 60 px.
     */
    private int horizontalPadding = 20;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        zoomImageView = new ZoomImageView(context);
        clipBorderView = new FrameMaskView(context);

        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
                android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);

        // Added first, so the mask view added next is drawn over it.
        this.addView(zoomImageView, lp);
        this.addView(clipBorderView, lp);

        // 将留边宽度从 dp 转换为像素
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding,
                getResources().getDisplayMetrics());

        zoomImageView.setHorizontalPadding(horizontalPadding);
        clipBorderView.setHorizontalPadding(horizontalPadding);
    }

    public void setmZoomImageView(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    public void setmZoomImageViewHeight(int height) {
        zoomImageView.setmHeight(height);
        clipBorderView.setmHeight(height);
    }

    public void setHorizontalPadding(int mHorizontalPadding) {
        this.horizontalPadding = mHorizontalPadding;
    }

    /**
     * 裁切图片，返回bitmap
     */
    public Bitmap getClippedBitmap() {
        return zoomImageView.captureBitmap();
    }
}
