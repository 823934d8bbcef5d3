/*
 * Centre-crops a bitmap to an aspect ratio and rounds the chosen corners, leaving the area outside
 * them transparent in a new ARGB_8888 bitmap. transform first sizes the output, then paints a
 * round-rectangle mask. It squares off the corners that were not chosen and draws the image
 * through the mask with SRC_IN.
 */
package com.solravia.android.extends_ui.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 圆角图片滤镜，本滤镜可按比例裁剪图片并给图片添加圆角（圆角外的部分保持透明）<br>
 */
public final class RoundedCornerFilter extends BitmapFilter {
    /**
     * Corner bit flags; combine them with | for the corners argument.
     */
    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_LEFT = 4;
    public static final int BOTTOM_RIGHT = 8;
    public static final int ALL_CORNERS = TOP_LEFT | TOP_RIGHT | BOTTOM_LEFT | BOTTOM_RIGHT;

    private int corners;
    private int radius;
    private int aspectX;
    private int aspectY;

    public RoundedCornerFilter(int radius) {
        // Aspect 0 means no crop.
        this(0, 0, radius, ALL_CORNERS);
    }

    public RoundedCornerFilter(int aspectX, int aspectY) {
        // Radius and corners of 0 mean crop only, with no mask.
        this(aspectX, aspectY, 0, 0);
    }

    public RoundedCornerFilter(int aspectX, int aspectY, int radius) {
        this(aspectX, aspectY, radius, ALL_CORNERS);
    }

    /**
     * 构造器
     * @param aspectX 裁剪比例X，0表示不裁剪比例
     * @param aspectY 裁剪比例Y，0表示不裁剪比例
     * @param radius 圆角大小，0表示不显示圆角
     * @param corners 圆角位置，比如TOP_LEFT等，0表示没有圆角
     */
    public RoundedCornerFilter(int aspectX, int aspectY, int radius, int corners) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        // A negative radius or corners value is clamped to 0, which turns rounding off.
        this.radius = radius < 0 ? 0 : radius;
        this.corners = corners < 0 ? 0 : corners;
    }

    @Override
    Bitmap transform(Bitmap input) {
        int targetWidth = 0, targetHeight = 0;
        if (aspectX == 0 || aspectY == 0) {
            targetWidth = input.getWidth();
            targetHeight = input.getHeight();
        } else {
            targetWidth = input.getWidth();
            targetHeight = targetWidth * aspectY / aspectX;
            if (targetHeight > input.getHeight()) {
                targetWidth = targetWidth * input.getHeight() / targetHeight;
                targetHeight = input.getHeight();
            }
        }
        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (radius > 0 && corners != 0) {
            RectF rectF = new RectF(new Rect(0, 0, output.getWidth(), output.getHeight()));
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // 被隐藏圆角的部位全部绘制成四边形，全部执行完毕后，就会全部显示成圆角图片了
            int hideCorners = ALL_CORNERS ^ corners;  //将圆角位置异或取反
            if ((hideCorners & TOP_LEFT) != 0)
                canvas.drawRect(0, 0, radius, radius, paint);

            if ((hideCorners & TOP_RIGHT) != 0)
                canvas.drawRect(rectF.right - radius, 0, rectF.right, radius, paint);

            if ((hideCorners & BOTTOM_LEFT) != 0)
                canvas.drawRect(0, rectF.bottom - radius, radius, rectF.bottom, paint);

            if ((hideCorners & BOTTOM_RIGHT) != 0)
                canvas.drawRect(rectF.right - radius, rectF.bottom - radius, rectF.right, rectF.bottom, paint);

            // Set only after the mask is drawn; without rounding, the paint has no transfer mode
            // and the image is drawn plainly.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }

        // Negative offsets centre the crop; drawing 400 wide into 300 shifts the image by -50.
        canvas.drawBitmap(input, -(input.getWidth() - targetWidth) / 2, -(input.getHeight() - targetHeight) / 2, paint);

        return output;
    }
}
