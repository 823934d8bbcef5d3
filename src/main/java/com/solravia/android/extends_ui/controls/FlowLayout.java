/*
 * Arranges visible children from left to right and wraps to a new line when the next child would
 * pass the content width, keeping a fixed gap between children and between lines. onMeasure
 * measures every child and adds up line widths and heights to size the layout. onLayout then
 * repeats the same walk over the measured sizes to place the children, so the two passes must keep
 * the same wrapping rule. GONE children are skipped in both passes and take neither space nor a
 * gap.
 */
package com.solravia.android.extends_ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子视图从左到右排列，一行放不下时换到下一行
 * 子视图之间以及行之间留固定间距
 */
public class FlowLayout extends ViewGroup {
    private static final float SPACING_DP = 8.0F;   // 间距（dp）
    private int spacing;

    public FlowLayout(Context context) {
        super(context);
        init();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Converts 8dp to pixels and rounds to the nearest pixel: at density 2.75, 8 * 2.75 + 0.5
        // = 22.5, which truncates to 22.
        spacing = (int) (SPACING_DP * getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width the limit is near Integer.MAX_VALUE, so nothing ever wraps.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;      // 当前行已用宽度
        int lineHeight = 0;     // 当前行高度
        int usedWidth = 0;      // 最宽一行的宽度
        int usedHeight = 0;     // 已完成的行的总高度（含行间距）
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The lineWidth > 0 test keeps the first child of a line on that line even when it is
            // wider than the content, so an oversized child never leaves an empty line behind.
            // Example: content 300, spacing 22, line already at 200, child 100: 200 + 22 + 100 =
            // 322 > 300, so the child starts a new line.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > contentWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                usedHeight += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            // Spacing is added only between children, never before the first child of a line.
            lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        // The last line is added without trailing spacing; with no visible children both totals
        // stay 0 and the size is padding only.
        usedHeight += lineHeight;
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in the layout's own coordinates, because child.layout takes positions
        // relative to this view.
        int contentRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // No spacing is added in this test because x already includes the gap after the
            // previous child; x > left padding is the same "line not empty" check that onMeasure
            // uses.
            if (x > getPaddingLeft() && x + childWidth > contentRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
