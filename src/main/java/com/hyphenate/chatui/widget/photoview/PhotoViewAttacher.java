/*
 * Combines three matrices. baseMatrix fits the drawable into the view by the scale type,
 * zoomMatrix holds the user's pinch, double tap and drag on top of that, and drawMatrix is their
 * product, handed to the ImageView. Touches feed a ScaleGestureDetector and a GestureDetector;
 * their callbacks change zoomMatrix and call apply, which limits the translation and pushes the
 * product. update rebuilds the fit and clears the zoom, so it has to run after any change of
 * drawable, size or scale type. The zoom is read back as the X scale of zoomMatrix.
 */
package com.hyphenate.chatui.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Zoom and taps for an ImageView: the picture is fitted by the chosen scale type, pinched or
 * double-tapped to zoom (1x to 3x), dragged while zoomed; a tap on the picture goes to the photo
 * tap listener (position as a fraction of the picture), any other tap to the view tap listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** A tap on the picture; x and y are fractions (0..1) of the picture's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /** A tap on the view; x and y are view coordinates. */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Reused on every apply rather than allocated each time.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Shared by every getDisplayRect call, so a returned rect is overwritten by the next call.
     */
    private final RectF displayRect = new RectF();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // Takes over the view's touch listener; setting another one on the view would cut off all
        // the gestures.
        imageView.setOnTouchListener(this);
        // The view has to draw through its matrix for setImageMatrix to have any effect.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener());
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleListener());
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** How the unzoomed picture is fitted in the view. */
    public void setScaleType(ImageView.ScaleType scaleType) {
        // MATRIX is ignored, since the view stays in MATRIX mode and the fit needs a real scale
        // type.
        if (scaleType != ImageView.ScaleType.MATRIX) {
            this.scaleType = scaleType;
            update();
        }
    }

    /** Fits the picture again (new picture or new size) and drops the zoom. */
    public void update() {
        zoomMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        // The fit uses the content area inside the padding.
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // A drawable or view with zero size (for example before layout) keeps an identity base, so
        // the ratios below never divide by zero.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                // Taking the larger ratio makes the picture cover the area: a 400x200 picture in a
                // 300x300 area scales by 1.5 to 600x300 and shifts left by 150.
                float scale = Math.max(viewWidth / width, viewHeight / height);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - width * scale) / 2, (viewHeight - height * scale) / 2);
            } else if (scaleType == ImageView.ScaleType.CENTER) {
                // CENTER keeps the picture's own size and only centres it.
                baseMatrix.postTranslate((viewWidth - width) / 2, (viewHeight - height) / 2);
            } else {
                // Every other scale type, FIT_XY, FIT_START and FIT_END included, is fitted whole
                // and centred.
                baseMatrix.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, viewWidth, viewHeight),
                        Matrix.ScaleToFit.CENTER);
            }
        }
        apply();
    }

    private float getZoom() {
        // Reads only MSCALE_X; zoomMatrix is only ever scaled by the same factor in X and Y, so
        // both scales agree.
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps a zoomed picture covering the view where it can, then shows the matrix. */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = imageView.getWidth();
            float viewHeight = imageView.getHeight();
            float dx = 0;
            float dy = 0;
            // A picture no wider than the view is centred, and a wider one is moved so no gap
            // shows at either edge. For a view 300 wide and a rect from 20 to 620, dx is -20.
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            // The correction goes into zoomMatrix, so it carries over into later gestures.
            zoomMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    /** Where the picture is drawn in the view, or null without a picture. */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // A fresh copy, so postConcat leaves baseMatrix unchanged.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private void zoomTo(float zoom, float focusX, float focusY) {
        // Turns the target zoom into a relative factor: going from 1.5 to 3 gives a factor of 2,
        // applied around the focus point so that point stays still.
        float factor = zoom / getZoom();
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        ViewParent parent = view.getParent();
        if (parent != null) {
            // A zoomed picture keeps the drag; otherwise a pager around it may take the swipe.
            parent.requestDisallowInterceptTouchEvent(getZoom() > 1.01f || event.getPointerCount() > 1);
        }
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Kept between 1 and 3 times the fitted size: at 2.5, a factor of 1.5 gives 3.
            float zoom = Math.max(1f, Math.min(MAX_SCALE, getZoom() * detector.getScaleFactor()));
            zoomTo(zoom, detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector go on to report the scroll and the taps
            // that follow.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 1.01 rather than 1 allows for float drift after zooming back to 1.
            if (getZoom() > 1.01f) {
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Toggles: a picture at 1x goes to 2x around the tap, and a zoomed one returns to 1x.
            zoomTo(getZoom() > 1.01f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            RectF rect = getDisplayRect();
            // For a rect with left 50 and width 200, a tap at x 150 gives 0.5.
            if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
                        (e.getY() - rect.top) / rect.height());
                return true;
            }
            // Taps outside the picture, and every tap when no photo listener is set, go to the
            // view listener.
            if (viewTapListener != null) {
                viewTapListener.onViewTap(imageView, e.getX(), e.getY());
            }
            return true;
        }
    }
}
