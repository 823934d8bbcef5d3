/*
 * FrameLayout whose height spec is replaced by an exact one derived from the width, so its
 * children are measured against that height.
 */
package com.solravia.android.extends_ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 按宽高比自动设置高度的FrameLayout，比例为0时按普通FrameLayout测量
 */
public class AutoScaleLayout extends FrameLayout {
    private int ratioWidth;
    private int ratioHeight;

    public AutoScaleLayout(Context context) {
        super(context);
    }

    public AutoScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // Both parts must be positive; otherwise both specs pass through unchanged.
        if (ratioWidth > 0 && ratioHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math truncates: width 300 at ratio 16 to 9 gives 2700 / 16 = 168. The
            // parent's height spec is ignored.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * ratioHeight / ratioWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
