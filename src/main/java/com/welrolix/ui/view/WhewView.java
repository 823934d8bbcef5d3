/*
 * Draws expanding filled circles centred in the view. start seeds one ring and posts
 * FrameRunnable, which calls nextFrame every 40 ms. Each frame grows every ring, drops rings past
 * half the larger side and starts a new ring at the centre. stop, or detaching from the window,
 * cancels the pending frame.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达波纹：从中心向外扩散的圆环，越往外越淡。start开始扩散，stop停止并清空。
 */
public class WhewView extends View {
    private static final int STEP = 4;            // 每帧半径增加的像素
    private static final int SPACING = 80;        // 相邻两圈的间距
    private static final long FRAME_DELAY = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> radii = new ArrayList<>();
    private boolean running;
    private final Runnable frameRunnable = new FrameRunnable(this);

    public WhewView(Context context) {
        super(context);
        init();
    }

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.parseColor("#89d663"));
        paint.setStyle(Paint.Style.FILL);
    }

    public void start() {
        // A second start while running would post a second frame chain alongside the first, so it
        // is ignored.
        if (running) {
            return;
        }
        running = true;
        radii.clear();
        radii.add(0);
        post(frameRunnable);
    }

    public void stop() {
        running = false;
        removeCallbacks(frameRunnable);
        radii.clear();
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 每帧扩大所有圆环，超出视图的圆环移除，最内圈走出间距后补一圈新的
     */
    final void nextFrame() {
        if (!running) {
            return;
        }
        int maxRadius = Math.max(getWidth(), getHeight()) / 2;
        // Walks backwards so removing a ring by index doesn't skip the next one; before layout
        // maxRadius is 0 and no ring is removed.
        for (int i = radii.size() - 1; i >= 0; i--) {
            int radius = radii.get(i) + STEP;
            if (maxRadius > 0 && radius > maxRadius) {
                radii.remove(i);
            } else {
                radii.set(i, radius);
            }
        }
        // The last ring is the newest. At 4 px per frame it reaches 80 px after 20 frames, about
        // 800 ms, and then a new ring starts.
        if (radii.isEmpty() || radii.get(radii.size() - 1) >= SPACING) {
            radii.add(0);
        }
        invalidate();
        postDelayed(frameRunnable, FRAME_DELAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At least 1 so an unmeasured view doesn't divide by zero. Alpha uses integer math: radius
        // 100 in a 400 px wide view gives 255 - 127 = 128.
        int maxRadius = Math.max(1, Math.max(getWidth(), getHeight()) / 2);
        for (int radius : radii) {
            // Fully opaque at the centre, fading to transparent at the edge.
            paint.setAlpha(Math.max(0, 255 - 255 * radius / maxRadius));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the queued frame so the chain doesn't keep running for a view that is off
        // screen.
        removeCallbacks(frameRunnable);
    }

    static class FrameRunnable implements Runnable {
        final WhewView view;

        FrameRunnable(WhewView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.nextFrame();
        }
    }
}
