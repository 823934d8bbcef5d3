package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Print some log messages.
	 */
	private static final String LOG_TAG = ZoomImageView.class.getSimpleName();

	public static float maxScale = 4.0f;

	/**
	 * The medium scale factor, the scale after executing a double-tap gesture in the min scale state.
	 */
	static float mediumScale = 2.0f;

	/**
	 * Default is 1.0f, it will set to the actual value after the layout call to adapt the canvas.
	 */
	float minScale = 1.0f;

	/**
	 * The horizontal padding around the content area.
	 */
	private int horizontalPadding;

	/**
	 * The vertical padding around the content area.
	 */
        private int verticalPadding;

	private int contentWidth;
	private int contentHeight;

    private boolean layoutPending = true;

	/**
	 * The transformation matrix itself.
	 */
	private final Matrix drawMatrix = new Matrix();

	/**
	 * Array for reading and adopting matrix values.
	 */
	private final float[] matrixValues = new float[9];

	/**
	 * The scale gesture detector for pinch zoom gestures.
	 */
	private ScaleGestureDetector scaleDetector = null;

	/**
	 * The double-tap gesture listener providing animation effects for double taps.
	 */
	private GestureDetector gestureDetector;

	/**
	 * Whether the user is dragging the image.
	 */
	private boolean isDragging;

	/**
	 * The number of pointers in the previous touch event.
	 */
	private int lastPointerCount;
    private int touchSlop;
    private float lastFocusX;
    private float lastFocusY;

	private int touchMode = 0;
	private static final int MODE_ZOOM = 2;
	private float startDistance = 0;
	private Matrix tempMatrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	private PointF zoomMidPoint;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new ZoomDoubleTapListener(this));
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    public void setmHeight(int mHeight) {
		if (mHeight == 0) {
			contentHeight = contentWidth * 3 / 4;
		}else{
			contentHeight = mHeight;
		}
	}

	/**
	 * Scales the image around the gesture focus, keeping the scale within the min and max range.
	 * @param detector The scale gesture detector.
	 */
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		float scaleFactor = detector.getScaleFactor();
		if (getDrawable() == null || !((scale < maxScale && scaleFactor > 1.0f)
				|| (scale > minScale && scaleFactor < 1.0f))) {
			return true;
		}

		 //Prevent from the matrix getting too small.
		if (scaleFactor * scale < minScale) {
			scaleFactor = minScale / scale;
		}
 
        //Prevent from the matrix getting too large.
		if (scaleFactor * scale > maxScale) {
			scaleFactor = maxScale / scale;
		}

		drawMatrix.postScale(scaleFactor, scaleFactor,
				detector.getFocusX(),
				detector.getFocusY());
		
		fixTranslation();
		setImageMatrix(drawMatrix);
		return true;
	}

	private RectF getMatrixRectF () {
		Matrix matrix = drawMatrix;
		RectF rect = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(rect);
		}
		return rect;
	}


	/**
	 * Will not do anything at the moment.
	 * @param detector The scale gesture detector.
	 */
	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	/**
	 * Will not do anything at the moment.
	 * @param detector The scale gesture detector.
	 */
	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}

	/**
	 * Handles dragging and tracks two-finger zoom gestures.
	 * @param v The view.
	 * @param ev The currently executed event.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
		
		scaleDetector.onTouchEvent(ev);
		
		int pointerCount = ev.getPointerCount();
		float sumX = 0.0f;
		float sumY = 0.0f;
		for (int i = 0; i < pointerCount; i++) {
			sumX += ev.getX(i);
			sumY += ev.getY(i);
		}
		
		float focusX = sumX / pointerCount;
		float focusY = sumY / pointerCount;
		if (pointerCount != lastPointerCount) {
			isDragging = false;
			lastFocusX = focusX;
			lastFocusY = focusY;
		}
		
		lastPointerCount = pointerCount;
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float deltaX = focusX - lastFocusX;
			float deltaY = focusY - lastFocusY;
			if (!isDragging) {
				isDragging = exceedsTouchSlop(deltaX, deltaY);
			}
			
			if (isDragging && getDrawable() != null) {
				RectF rect = getMatrixRectF();
				if (rect.width() <= getWidth() - horizontalPadding * 2) {
					deltaX = 0;
				}
				
				if (rect.height() <= getHeight() - verticalPadding * 2) {
					deltaY = 0;
				}
				
				drawMatrix.postTranslate(deltaX, deltaY);
				fixTranslation();
				setImageMatrix(drawMatrix);
			}
			
			lastFocusX = focusX;
			lastFocusY = focusY;

			if (touchMode == MODE_ZOOM) {
				float endDistance = spacing(ev);
				if (endDistance > 10f) {
					float scale =  endDistance / startDistance;
					tempMatrix.set(savedMatrix);
					tempMatrix.postScale(scale, scale, zoomMidPoint.x, zoomMidPoint.y);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchMode = 0;
			lastPointerCount = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			touchMode = MODE_ZOOM;
			startDistance = spacing(ev);

			if (startDistance > 10f) {
				zoomMidPoint = midPoint(ev);
				savedMatrix.set(getImageMatrix());
			}
			break;
		}
		return true;
	}

	public static float spacing(MotionEvent event) {
		float x = event.getX(1) - event.getX(0);
		float y = event.getY(1) - event.getY(0);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**     
	 * 获取双指坐标中点     
	 */
	public static PointF midPoint(MotionEvent event) {
		float x = (event.getX(1) + event.getX(0)) / 2;
		float y = (event.getY(1) + event.getY(0)) / 2;
		return new PointF(x, y);
	}

	
	/**
	 * Returns the scale factor of the current draw matrix, where 1.0 is the unscaled image.
	 * @return The scale factor relative to the normal scale.
	 */
	public final float getScale() {
		drawMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		if(!layoutPending)
			return;

		/* Do not continue if there is no drawable yet. */
		Drawable drawable = this.getDrawable();
		if (drawable == null) {
			return;
		}

		/* Adjust the canvas area. */
		contentWidth = getWidth() - 2 * horizontalPadding;
		if (contentHeight == 0) {
			contentHeight = contentWidth * 3 / 4;
		}

		verticalPadding = (getHeight() - contentHeight) / 2;

		float centerX = getWidth();
		float centerY = getHeight();
		float baseScaleFactor = 1.0f;
		int thisWidth = (int)centerX;
		int thisHeight = (int)centerY;
		int bitmapWidth = drawable.getIntrinsicWidth();
		int bitmapHeight = drawable.getIntrinsicHeight();

        if (bitmapWidth < getWidth() - horizontalPadding * 2 && bitmapHeight > getHeight() - verticalPadding * 2) {
            baseScaleFactor = getWidth() * 1.0f - horizontalPadding * 2;
            baseScaleFactor /= bitmapWidth;
        }
        if (bitmapHeight < getHeight() - verticalPadding * 2 && bitmapWidth > getWidth() - horizontalPadding * 2) {
            baseScaleFactor = getHeight() * 1.0f - verticalPadding * 2;
            baseScaleFactor /= bitmapHeight;
        }

        if (bitmapWidth < getWidth() - horizontalPadding * 2 && bitmapHeight < getHeight() - verticalPadding * 2) {
            float widthScale = getWidth() * 1.0f - horizontalPadding * 2;
            float heightScale = getHeight() * 1.0f - verticalPadding * 2;
            widthScale /= bitmapWidth;
            heightScale /= bitmapHeight;
            baseScaleFactor = Math.max(widthScale, heightScale);;
        }

        if (bitmapWidth > getWidth() - horizontalPadding * 2 && bitmapHeight > getHeight() - verticalPadding * 2) {
            float widthScale = getWidth() * 1.0f - horizontalPadding * 2;
            float heightScale = getHeight() * 1.0f - verticalPadding * 2;
            widthScale /= bitmapWidth;
            heightScale /= bitmapHeight;
            baseScaleFactor = (widthScale < heightScale ? heightScale : widthScale);
        }

		minScale = baseScaleFactor;
		mediumScale = minScale * 2;
		maxScale = minScale * 4;
		float dx = (thisWidth - bitmapWidth) / 2;
		float dy = (thisHeight - bitmapHeight) / 2;
		drawMatrix.postTranslate((int)dx, (int)dy);
		drawMatrix.postScale(minScale, minScale, getWidth() / 2, getHeight() / 2);
		
		setImageMatrix(drawMatrix);
		layoutPending = false;
	}

	/**
     * Captures the content area of this view as a bitmap.
     *
	 * @return bitmap
	 */
	public Bitmap captureBitmap() {
        Bitmap contentLayoutBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas contentLayoutCanvas = new Canvas(contentLayoutBitmap);
        this.draw(contentLayoutCanvas);
        return Bitmap.createBitmap(contentLayoutBitmap, horizontalPadding ,
                verticalPadding , contentWidth  , contentHeight);
    }

    private void fixTranslation() {
		RectF rect = getMatrixRectF();
		float deltaX = 0, deltaY = 0;
		int width = getWidth();
		int height = getHeight();

		Log.e(LOG_TAG,"rect.width() =  " + rect.width() + " , width - 2 * mHorizontalPadding =" + (width - 2 * horizontalPadding));

		if (rect.width() + 0.01 >= width - 2 * horizontalPadding) {
			if (rect.left > horizontalPadding) {
				deltaX = -rect.left + horizontalPadding;
			}
			if (rect.right < width - horizontalPadding) {
				deltaX = width - horizontalPadding - rect.right;
			}
		}
		if (rect.height() + 0.01 >= height - 2 * verticalPadding) {
			if (rect.top > verticalPadding) {
				deltaY = -rect.top + verticalPadding;
			}
			if (rect.bottom < height - verticalPadding) {
				deltaY = height - verticalPadding - rect.bottom;
			}
		}
		drawMatrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * Checks whether a move by the given offset reaches the touch slop.
	 * @param dx The horizontal offset.
	 * @param dy The vertical offset.
	 * @return Whether the drag motion has crossed the touch slop.
	 */
    private boolean exceedsTouchSlop(float dx, float dy) {
        return Math.sqrt((dx*dx)+(dy*dy)) >= touchSlop;
    }

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	class ZoomAnimator implements Runnable {
		static final float ZOOM_IN_FACTOR = 1.07f;
		static final float ZOOM_OUT_FACTOR = 0.93f;
		private float targetScale;
		private float focusX;
		private float focusY;
		private float stepScale;
		public ZoomAnimator(float targetScale, float focusX, float focusY) {
			this.targetScale = targetScale;
			this.focusX = focusX;
			this.focusY = focusY;
			if (getScale() < this.targetScale) {
				stepScale = ZOOM_IN_FACTOR;
			} else {
				stepScale = ZOOM_OUT_FACTOR;
			}
		}
		
		@Override
		public void run() {
			drawMatrix.postScale(stepScale, stepScale, focusX, focusY);
			fixTranslation();
			setImageMatrix(drawMatrix);
			float currentScale = getScale();
			if ((stepScale > 1f && currentScale < targetScale) 
					|| (stepScale < 1f && targetScale < currentScale)) {
				ZoomImageView.this.postDelayed(this, 16);
			} else {
				// Revise some rounding deviation.
				float deviation = targetScale / currentScale;
				drawMatrix.postScale(deviation, deviation, focusX, focusY);
				fixTranslation();
				setImageMatrix(drawMatrix);
				isAnimating = false;
			}
		}
	}
	boolean isAnimating;
}
