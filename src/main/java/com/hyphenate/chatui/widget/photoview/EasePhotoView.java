/*
 * Hands all zoom and tap handling to a PhotoViewAttacher made in the constructor and keeps it in
 * step with the view. A new drawable or a new size makes the attacher fit the picture again. Scale
 * types other than MATRIX are kept by the attacher instead of the view.
 */
package com.hyphenate.chatui.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be zoomed and dragged and which reports taps (PhotoViewAttacher).
 */
public class EasePhotoView extends ImageView {
    private PhotoViewAttacher attacher;

    public EasePhotoView(Context context) {
        // Chains to the two-argument constructor, so the attacher is created either way.
        this(context, null);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    /** The fit of the unzoomed picture; the view itself always draws through the zoom matrix. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // attacher is still null while ImageView's constructor runs and may set a scale type;
        // those calls, and the attacher's own MATRIX call, go to the view.
        if (attacher == null || scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The null check is there for the same reason: ImageView's constructor can set a drawable
        // before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes are zero before layout, so the fit made on the first size change is the first one
        // with real dimensions.
        attacher.update();
    }
}
