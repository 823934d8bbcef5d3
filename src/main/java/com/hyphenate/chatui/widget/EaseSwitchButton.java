/*
 * Keeps one boolean and draws it: openSwitch and closeSwitch set the flag and request a redraw,
 * and onDraw paints the track and knob from it. By default it measures 50 by 30 dp unless the
 * parent's measure spec decides otherwise.
 */
package com.hyphenate.chatui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob: green with the knob on the right
 * when open, grey with the knob on the left when closed. It does not flip itself on a tap; the
 * owner sets the state with openSwitch/closeSwitch.
 */
public class EaseSwitchButton extends View {
    private static final int COLOR_OPEN = Color.parseColor("#89d663");
    private static final int COLOR_CLOSED = Color.parseColor("#dddddd");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /**
     * Starts false, so a new switch is drawn closed.
     */
    private boolean open;

    public EaseSwitchButton(Context context) {
        super(context);
    }

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openSwitch() {
        open = true;
        invalidate();
    }

    public void closeSwitch() {
        open = false;
        invalidate();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default for an UNSPECIFIED spec, caps it under AT_MOST and takes
        // the given size under EXACTLY; at density 2 the default is 100 by 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // A radius of half the height makes the track's ends semicircles that the knob sits in; a
        // height of 60 gives radius 30, with the knob centred at x 30 or at width - 30.
        float radius = height / 2;
        track.set(0, 0, getWidth(), height);
        paint.setColor(open ? COLOR_OPEN : COLOR_CLOSED);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knobX = open ? getWidth() - radius : radius;
        // The knob's radius is 2 dp smaller than the track's ends, which leaves a ring of track
        // colour around it.
        canvas.drawCircle(knobX, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
