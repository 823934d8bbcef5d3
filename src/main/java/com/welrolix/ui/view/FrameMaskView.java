/*
 * Fills the view with a translucent dark mask and leaves a clear, outlined rectangle in the
 * middle. The frame spans the width minus horizontalPadding on each side and is centered
 * vertically. Its height comes from setmHeight; if that is zero, it is three quarters of the
 * content width.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class FrameMaskView extends View {
    private Paint paint;
    private int contentWidth;
    private int topOffset;
    private int frameHeight;
    private int frameColor = Color.parseColor("#FFFFFF");
    /**
     * Given in dp and converted to pixels in the constructor.
     */
    private int strokeWidth = 1;
    private int horizontalPadding;

    public FrameMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public FrameMaskView(Context context) {
        this(context, null);
    }

    public FrameMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setmHeight(int height) {
        if (height == 0) {
            // contentWidth is set only in onDraw, so before the first draw this yields 0 and
            // onDraw derives the height instead.
            frameHeight = (contentWidth * 3) / 4;
        } else {
            frameHeight = height;
        }
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        contentWidth = getWidth() - horizontalPadding * 2;
        // Derived only once, because frameHeight is nonzero afterwards. For example, width 1080
        // and padding 90 give content 900 and height 675.
        if (frameHeight == 0) {
            frameHeight = (contentWidth * 3) / 4;
        }
        topOffset = (getHeight() - frameHeight) / 2;

        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);

        // The four filled rectangles cover the left and right strips and the top and bottom bands
        // between them, leaving the frame area unpainted.
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);

        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);

        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, topOffset, paint);

        canvas.drawRect(horizontalPadding, getHeight() - topOffset, getWidth() - horizontalPadding, getHeight(), paint);

        paint.setColor(frameColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(horizontalPadding, topOffset, getWidth() - horizontalPadding, getHeight() - topOffset, paint);
    }

    /**
     * Does not invalidate, so the new padding shows on the next draw.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
}
