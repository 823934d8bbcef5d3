/*
 * Draws a stroked rectangle fixed at 200 by 200 pixels, whatever the view's size, with a grey
 * shadow blurred by 10 and offset 15 pixels right and down. The zero corner radii keep the corners
 * square.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带阴影的描边矩形视图
 */
public class ShadowRoundView extends View {
    private Paint paint = new Paint();

    public ShadowRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Software layer because, before API 28, hardware-accelerated drawing ignores
        // setShadowLayer on shapes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setShadowLayer(10f, 15f, 15f, Color.GRAY);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(new RectF(0, 0, 200, 200), 0, 0, paint);
    }
}
