/*
 * Draws one dot per page in a centred horizontal row and marks the current page by toggling each
 * child's selected state. setNum rebuilds the dots and applies the current index again,
 * setSelected moves it, and every dot shares the one DotIndicatorClickListener created with this
 * indicator. DotView repaints itself whenever its selected state changes.
 */
package com.welrolix.ui.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 圆点页面指示器：每页一个圆点，当前页的圆点高亮；点击圆点时通知dotClickListener
 */
public class DotPageIndicator extends LinearLayout implements PageIndicator {
    /**
     * 点击某个圆点时的回调，没有设置时不处理点击
     */
    public OnDotClickListener dotClickListener;

    private int total;
    private int currentIndex;
    private final int dotSize;
    private final int dotMargin;
    private final DotIndicatorClickListener clickListener = new DotIndicatorClickListener(this);

    public DotPageIndicator(Context context) {
        this(context, null);
    }

    public DotPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Sizes are dp converted to pixels and truncated: at density 1.5 a dot is 9 px, and each
        // side margin is 4 px because 4.5 truncates.
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = (int) (6 * density);
        dotMargin = (int) (3 * density);
    }

    public void setOnDotClickListener(OnDotClickListener listener) {
        this.dotClickListener = listener;
    }

    @Override
    public void setNum(int num) {
        total = num;
        // Old dots are removed first, so calling setNum twice never duplicates them.
        removeAllViews();
        for (int i = 0; i < num; i++) {
            DotView dot = new DotView(getContext(), i);
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.leftMargin = dotMargin;
            params.rightMargin = dotMargin;
            dot.setOnClickListener(clickListener);
            addView(dot, params);
        }
        // An index past the new count falls back to the first dot; with num 0 it becomes 0, and no
        // dot is selected because there are no children.
        if (currentIndex >= num) {
            currentIndex = 0;
        }
        setSelected(currentIndex);
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void setSelected(int position) {
        // The index is stored even when out of range, and then no dot is highlighted because no
        // child matches it.
        currentIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 点击圆点的回调
     */
    public interface OnDotClickListener {
        void onDotClick(int index);
    }

    /**
     * 一个圆点，选中时白色，否则半透明
     */
    public static class DotView extends View {
        private final int index;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public DotView(Context context, int index) {
            super(context);
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setColor(isSelected() ? Color.WHITE : Color.argb(128, 255, 255, 255));
            // Half the shorter side, so the circle fits even when the layout gives the dot a box
            // that is not square.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // invalidate requests a redraw, so onDraw applies the colour for the new state.
            invalidate();
        }
    }
}
