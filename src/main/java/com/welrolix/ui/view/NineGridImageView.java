/*
 * setImagesData keeps at most nine items, builds one child ImageView per item through the
 * ImageDisplayer and requests layout. onMeasure then gives every child the same square cell and
 * derives the grid height from the row count. onLayout places the children row by row with the
 * same column count. The adapter must be set before the data, because without it no children are
 * created.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片（群头像等）：最多显示9张图，1张占满，2~4张两列，5张以上三列。
 * 图片的加载交给ImageDisplayer。
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private ImageDisplayer<T> adapter;
    private List<T> images = new ArrayList<>();
    private int gap;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 2dp rounded to whole pixels, e.g. 3 at density 1.5.
        gap = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ImageDisplayer<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * 设置图片数据，超过9张的部分不显示
     */
    public void setImagesData(List<T> data) {
        // A fresh list is built, so later changes to the caller's list do not reach the grid;
        // items past the ninth are dropped.
        images = new ArrayList<>();
        if (data != null) {
            for (int i = 0; i < data.size() && i < MAX_COUNT; i++) {
                images.add(data.get(i));
            }
        }
        // Old children are removed first, so repeated calls never stack views; with no adapter the
        // grid keeps no children.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (T image : images) {
            ImageView imageView = adapter.generateImageView(getContext());
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, image);
        }
        requestLayout();
    }

    private int getColumnCount() {
        int count = images.size();
        // This covers both zero and one image; returning 1 keeps the later division and modulo by
        // the column count from dividing by zero.
        if (count <= 1) {
            return 1;
        }
        return count <= 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int columns = getColumnCount();
        // Ceiling division: 5 images in 3 columns give (5+2)/3 = 2 rows.
        int rows = images.isEmpty() ? 0 : (images.size() + columns - 1) / columns;
        // Each cell gets an equal share of what padding and gaps leave, e.g. width 300, no
        // padding, gap 2, 3 columns: (300-4)/3 = 98.
        int cell = columns == 0 ? 0 : (width - getPaddingLeft() - getPaddingRight() - gap * (columns - 1)) / columns;
        for (int i = 0; i < getChildCount(); i++) {
            // Clamped at 0 because a narrow width minus padding and gaps can go negative.
            int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
            getChildAt(i).measure(spec, spec);
        }
        int height = rows == 0 ? 0 : rows * cell + gap * (rows - 1) + getPaddingTop() + getPaddingBottom();
        // An exact height from the parent replaces the computed one, while the children keep their
        // cell size.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumnCount();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child was measured to the same cell, so its width is the step; child i sits in
            // column i % columns and row i / columns.
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % columns) * (cell + gap);
            int top = getPaddingTop() + (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
