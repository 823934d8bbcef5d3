/*
 * Adapts a BitmapFilter chain to Glide's BitmapTransformation so the filter runs inside an image
 * load.
 */
package com.solravia.android.extends_ui.loader;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.filter.BitmapFilter;

public final class FilterTransformation extends BitmapTransformation {
    private BitmapFilter filter;

    /**
     * 本类继承自图片变换类，用来灵活图片变换（自选变换手段并决定变换顺序）
     * @param filter 若干变换中的某一次
     */
    public FilterTransformation(BitmapFilter filter) {
        super(ActivityLauncher.getContext());
        this.filter = filter;
    }


    @Override
    protected Bitmap transform(BitmapPool bitmapPool,
                                  Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        } else {
            if (null != filter) {
                return filter.apply(toTransform);
            } else {
                return toTransform;
            }
        }
    }

    @Override
    public String getId() {
        // The id depends only on this class and the head filter's class, not on its parameters or
        // chained filters; a null filter yields a name ending in ".null".
        return getClass().getName() + "." + (filter == null ? null : filter.getClass().getName());
    }
}
