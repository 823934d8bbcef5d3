/*
 * Crops a bitmap to a centred circle on a square, transparent ARGB_8888 bitmap, optionally ringed
 * with a border in the given colour.
 */
package com.solravia.android.extends_ui.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 圆形图片滤镜，本滤镜使用后会使图片内容变成圆形（多余图片部分会被裁剪）<br>
 */
public final class CircleFilter extends BitmapFilter {
    private int borderColor;

    public CircleFilter() {
        borderColor = Color.TRANSPARENT;
    }

    public CircleFilter(int borderColor) {
        this.borderColor = borderColor;
    }

    @Override
    Bitmap transform(Bitmap input) {
        // Holds half the shorter side and serves as the circle's centre and radius; e.g. 200x300
        // gives 100, a 200x200 output and a draw offset of (0, -50).
        int diameter = input.getWidth() <= input.getHeight() ? input.getWidth() / 2: input.getHeight() / 2;
        Bitmap output = Bitmap.createBitmap(diameter * 2, diameter * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(diameter, diameter, diameter, paint);

        final Paint imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        // SRC_IN keeps the image only where the circle was already painted.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, -(input.getWidth() / 2 - diameter), -(input.getHeight() / 2 - diameter), imagePaint);

        // Color.TRANSPARENT doubles as "no border", so passing it to the second constructor
        // behaves like the first.
        if (borderColor != Color.TRANSPARENT) {
            // One thirtieth of the radius by integer division, at least 1; the ring is drawn half
            // a stroke inside so it is not clipped.
            float strokeWidth = diameter / 30 < 1 ? 1 : diameter / 30;
            Paint pen = new Paint();
            pen.setAntiAlias(true);
            pen.setStrokeWidth(strokeWidth);
            pen.setStyle(Paint.Style.STROKE);
            pen.setColor(borderColor);
            canvas.drawCircle(diameter, diameter, diameter - (strokeWidth / 2f), pen);
        }

        return output;
    }
}
