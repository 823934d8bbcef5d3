/*
 * Each setter requests a new layout. onMeasure derives the height from the given width and the
 * active ratio and ignores the height spec. It falls back to ImageView's own measuring when no
 * ratio applies.
 */
package com.solravia.android.extends_ui.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按宽度自动设置高度的ImageView
 * 模式1：按图片本身的宽高比；模式2：按设置的宽高比（图片居中裁剪）；其他模式按普通ImageView测量
 */
public class AutoScaleImageView extends ImageView {
    private static final int MODE_IMAGE_RATIO = 1;  // 按图片宽高比
    private static final int MODE_FIXED_RATIO = 2;  // 按设置的宽高比
    private int scaleMode;
    private int ratioWidth;
    private int ratioHeight;

    public AutoScaleImageView(Context context) {
        super(context);
    }

    public AutoScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        // CENTER_CROP lets the image fill a box of fixed ratio; the other modes use FIT_CENTER.
        setScaleType(scaleMode == MODE_FIXED_RATIO ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
        requestLayout();
    }

    public void setRatioWidth(int ratioWidth) {
        this.ratioWidth = ratioWidth;
        requestLayout();
    }

    public void setRatioHeight(int ratioHeight) {
        this.ratioHeight = ratioHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = -1;
        Drawable drawable = getDrawable();
        if (scaleMode == MODE_IMAGE_RATIO && drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Integer math truncates: width 300 with a 200 by 100 drawable gives 150.
            height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        } else if (scaleMode == MODE_FIXED_RATIO && ratioWidth > 0 && ratioHeight > 0) {
            // A ratio of 4 to 3 at width 400 gives 300; a zero or negative part skips this case.
            height = width * ratioHeight / ratioWidth;
        }
        // -1 means no ratio applied. An UNSPECIFIED width has no usable size, so ImageView also
        // measures normally in that case.
        if (height >= 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
