/*
 * Glide transformation that centre-crops to the requested size like RoundedCornersTransformation,
 * but rounds only the two top corners. After the same pool and centerCrop handling in transform,
 * cropTopRoundedRect draws the whole image as a rounded rectangle. It then paints square patches
 * over the two bottom corners with the same shader, so those corners come out sharp. getId appends
 * the rounded radius, so different radii cache separately.
 */
package com.welrolix.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 功能: 图片圆角transformation(只有上边两角)
 */
public class TopRoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Corner radius in pixels, used by this instance and by its getId().
     */
    private float radius = 0f;

    public TopRoundedCornersTransformation(Context context) {
        this(context, 4);
    }

    public TopRoundedCornersTransformation(Context context, int dp) {
        super(context);
        // System density is used rather than the context's; 4 dp at density 2 gives a radius of 8
        // px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        radius = dp * density;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap inBitmap = pool.get(outWidth, outHeight, toTransform.getConfig() != null ?
                toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        final Bitmap toReuse = com.bumptech.glide.load.resource.bitmap.TransformationUtils.centerCrop(inBitmap, toTransform, outWidth, outHeight);
        // If centerCrop returned another bitmap, inBitmap is handed to pool.put, and it is recycled when
        // that returns false.
        if (inBitmap != null && inBitmap != toReuse) {
            if (!pool.put(inBitmap)) {
                inBitmap.recycle();
            }
        }

        return cropTopRoundedRect(pool, toReuse);
    }

    private Bitmap cropTopRoundedRect(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {

        Bitmap result = null;
        if (source == null) {
            result = null;
        } else {
            result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                        Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP,
                    BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);

            // Each patch is radius by radius at a bottom corner. Because the shader samples the
            // source at the same canvas positions, the patch fills the rounded-off area with the
            // matching image pixels. For a 200x100 bitmap with radius 8, the patches are
            // (0,92)-(8,100) and (192,92)-(200,100).
            canvas.drawRect(0.0f, rect.bottom - radius, radius, rect.bottom, paint);
            canvas.drawRect(rect.right - radius, rect.bottom - radius, rect.right, rect.bottom,
                    paint);
        }

        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
