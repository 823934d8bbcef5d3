/*
 * Measures the inner grid after each global layout and stores the results on the DragSortGridView:
 * row height, column width, total content height and whether auto-scroll is needed. It then sets
 * layoutReady. On the first layout that has children it also caches the child views for the drag
 * code.
 */
package com.welrolix.ui.view;

import android.view.View;
import android.view.ViewTreeObserver;

import com.welrolix.R;

class DragSortLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DragSortGridView gridView;

    DragSortLayoutListener(DragSortGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onGlobalLayout() {
        // The cache is filled only while it is empty. Each child gets an int pair {0, 0} tagged
        // under R.id.first, and any leftover animation is cleared.
        if (gridView.childViews.isEmpty()) {
            for (int i = 0; i < gridView.innerGridView.getChildCount(); i++) {
                View view = gridView.innerGridView.getChildAt(i);
                view.setTag(R.id.first, new int[]{0, 0});
                view.clearAnimation();
                gridView.childViews.add(view);
            }
        }
        if (!gridView.childViews.isEmpty()) {
            // Row height is taken from the first cached child, so every row is assumed to have the
            // same height.
            gridView.itemHeight = gridView.childViews.get(0).getHeight();
        }
        gridView.columnWidth = gridView.innerGridView.getColumnWidth();
        // The row count is rounded up: 8 items in 4 columns gives 2 rows, and 10 items gives 3
        // rows. The extra large margin dimension is then added to rows × itemHeight.
        if (gridView.itemCount % gridView.numColumns == 0) {
            gridView.contentHeight = gridView.itemHeight * gridView.itemCount / gridView.numColumns + gridView.getResources().getDimensionPixelSize(R.dimen.element_margin_extra_large);
        } else {
            gridView.contentHeight = gridView.itemHeight * (gridView.itemCount / gridView.numColumns + 1) + gridView.getResources().getDimensionPixelSize(R.dimen.element_margin_extra_large);
        }
        // For example, contentHeight 1300 in an 800 px tall view sets needAutoScroll to true.
        gridView.needAutoScroll = (gridView.contentHeight - gridView.getHeight()) > 0; // 如果内容高度大于窗口高度则页面需要自动滚动
        gridView.layoutReady = true;
    }
}
