/*
 * Fills a LinearLayout with item views taken from either a BaseAdapter or a ViewProvider, reusing
 * the views already in place. refresh picks fillLine when no row size is set, which puts items
 * straight into the container along its orientation. Otherwise it picks fillRows, which builds
 * horizontal rows of rowSize equal-weight AutoScaleLayout cells holding one item each. getItemView
 * maps a position to its view, and click setup, click dispatch and the animation all rely on it.
 * Only one view source is active at a time: setting one clears the other and refreshes.
 */
package com.solravia.android.extends_ui.controls;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.solravia.android.extends_ui.DimenUtils;

/**
 * LinearLayout组成的列表或宫格
 * 与TableGridAdapter相似：使用者提供视图（BaseAdapter或ViewProvider）并调用刷新，已有的视图直接更新，不足的创建并添加，多余的删除
 * 1、只传容器时，条目按容器的方向依次排列
 * 2、指定每行数量时，容器改为纵向，每行是一个横向LinearLayout，格子等宽；自动宽高比时格子按宽高比设定高度
 * 3、可以设置条目间距和条目点击事件
 */
public class ItemListController implements View.OnClickListener {
    /**
     * Length of each half of the pulse; with one reversed repeat the whole animation lasts 600 ms.
     */
    private static final long ANIMATION_DURATION = 300L;

    private LinearLayout container;         // 放置条目的容器
    /**
     * rowSize stays 0 only with the single-argument constructor; the other constructors reject
     * values below 1.
     */
    private int rowSize;                    // 每行的数量，0表示不分行
    private boolean autoScale;              // 格子是否自动宽高比
    private int scaleWidth;                 // 宽高比分子
    private int scaleHeight;                // 宽高比分母
    private int spacing;                    // 条目间距
    private BaseAdapter adapter;            // 视图来源：适配器
    private ViewProvider provider;          // 视图来源：视图提供者
    private ItemClickListener itemClickListener;

    public ItemListController(LinearLayout container) {
        this.container = container;
    }

    public ItemListController(LinearLayout container, boolean autoScale, int rowSize) {
        this(container, autoScale, rowSize, 0, 0);
    }

    public ItemListController(LinearLayout container, boolean autoScale, int rowSize, int scaleWidth, int scaleHeight) {
        if (rowSize <= 0) {
            throw new IllegalArgumentException("row size must larger than zero");
        }
        this.container = container;
        this.autoScale = autoScale;
        this.rowSize = rowSize;
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
        // Rows are stacked vertically, whatever orientation the container had before.
        container.setOrientation(LinearLayout.VERTICAL);
    }

    /** 使用适配器提供视图并刷新 */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        this.provider = null;
        refresh();
    }

    /** 使用视图提供者提供视图并刷新 */
    public void setViewProvider(ViewProvider provider) {
        this.provider = provider;
        this.adapter = null;
        refresh();
    }

    /** 设置条目之间（以及行之间）的间距，像素 */
    public void setSpacing(int spacing) {
        // Margins are rebuilt on every refresh, so the new spacing also reaches views that already
        // exist.
        this.spacing = spacing;
        refresh();
    }

    /** 设置条目点击事件，已有的条目也生效 */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Only items currently shown are bound here; views added later get the listener inside
        // fillLine or fillRows. In grid mode the filled cells always form the prefix 0..count-1,
        // so counting them covers exactly these positions.
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            getItemView(i).setOnClickListener(this);
        }
    }

    /** 按当前数据刷新条目 */
    public void refresh() {
        // Without a view source refresh does nothing and leaves any existing children in place.
        if (adapter == null && provider == null) {
            return;
        }
        int count = adapter != null ? adapter.getCount() : provider.getCount();
        if (rowSize > 0) {
            fillRows(count);
        } else {
            fillLine(count);
        }
    }

    /** 刷新后让条目播放一次放大再复原的动画（提示有新内容） */
    public void startAnimation() {
        // Refreshing first makes the animation run on the views that match the current data.
        refresh();
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            // Scales to 1.2 times around the view's centre; REVERSE with one repeat brings it back
            // to normal size.
            ScaleAnimation animation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(ANIMATION_DURATION);
            animation.setRepeatCount(1);
            animation.setRepeatMode(Animation.REVERSE);
            getItemView(i).startAnimation(animation);
        }
    }

    private View obtainView(int position, View oldView, ViewGroup parent) {
        // The view already in place is passed as the convert view; if the source returns that same
        // view, it stays where it is.
        View view = adapter != null ? adapter.getView(position, oldView, parent) : provider.getView(position, oldView, parent);
        if (view == null) {
            throw new NullPointerException("view provider cannot provide a null view");
        }
        return view;
    }

    /** 不分行：条目直接放在容器中 */
    private void fillLine(int count) {
        boolean horizontal = container.getOrientation() == LinearLayout.HORIZONTAL;
        for (int i = 0; i < count; i++) {
            View oldView = container.getChildAt(i);
            View newView = obtainView(i, oldView, container);
            // A different view replaces the old one at the same index. The new view is first
            // passed through DimenUtils.removeFromParent, because addView throws for a view that
            // still has a parent.
            if (newView != oldView) {
                if (oldView != null) {
                    container.removeViewAt(i);
                }
                DimenUtils.removeFromParent(newView);
                container.addView(newView, i);
                if (itemClickListener != null) {
                    newView.setOnClickListener(this);
                }
            }
            // Fresh params on every pass make spacing changes apply; in a vertical container each
            // item fills the width.
            LinearLayout.LayoutParams params = horizontal
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first item gets no leading margin, so spacing appears only between items.
            if (i > 0) {
                if (horizontal) {
                    params.leftMargin = spacing;
                } else {
                    params.topMargin = spacing;
                }
            }
            newView.setLayoutParams(params);
        }
        // Trailing children beyond count are removed; a count of 0 empties the container.
        while (container.getChildCount() > count) {
            container.removeViewAt(container.getChildCount() - 1);
        }
    }

    /** 分行：每行rowSize个等宽格子，每个格子放一个条目，最后一行不足时留空格子 */
    private void fillRows(int count) {
        // Ceiling division: 7 items with rowSize 3 gives (7 + 2) / 3 = 3 rows, and the last row
        // holds one item and two empty cells.
        int rowCount = (count + rowSize - 1) / rowSize;
        // Extra rows are dropped from the end; the rows that stay keep their cells for reuse.
        while (container.getChildCount() > rowCount) {
            container.removeViewAt(container.getChildCount() - 1);
        }
        for (int r = 0; r < rowCount; r++) {
            // The cast assumes that every child of the container is a row built by this method.
            LinearLayout row = (LinearLayout) container.getChildAt(r);
            if (row == null) {
                row = new LinearLayout(container.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                for (int c = 0; c < rowSize; c++) {
                    AutoScaleLayout cell = new AutoScaleLayout(container.getContext());
                    // The ratio is set only when a cell is created, so reused rows keep the ratio
                    // they were built with.
                    if (autoScale) {
                        cell.setRatioWidth(scaleWidth);
                        cell.setRatioHeight(scaleHeight);
                    }
                    row.addView(cell);
                }
                container.addView(row);
            }
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowParams.topMargin = r > 0 ? spacing : 0;
            row.setLayoutParams(rowParams);
            for (int c = 0; c < rowSize; c++) {
                AutoScaleLayout cell = (AutoScaleLayout) row.getChildAt(c);
                // Width 0 with weight 1 gives every cell an equal share of the row after margins.
                LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                cellParams.leftMargin = c > 0 ? spacing : 0;
                cell.setLayoutParams(cellParams);
                // Data position of this cell: with rowSize 3, row 2 and column 1 give 7.
                int position = r * rowSize + c;
                if (position < count) {
                    View oldView = cell.getChildAt(0);
                    View newView = obtainView(position, oldView, cell);
                    if (newView != oldView) {
                        cell.removeAllViews();
                        DimenUtils.removeFromParent(newView);
                        cell.addView(newView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (itemClickListener != null) {
                            newView.setOnClickListener(this);
                        }
                    }
                } else {
                    // Cells past the data are emptied but kept, so the last row keeps its column
                    // widths.
                    cell.removeAllViews();
                }
            }
        }
    }

    /** 当前显示的条目数量 */
    private int getItemCount() {
        if (rowSize <= 0) {
            return container.getChildCount();
        }
        int count = 0;
        // Scans every cell slot of the existing rows and counts those that hold a view.
        for (int i = 0; i < container.getChildCount() * rowSize; i++) {
            if (getItemView(i) != null) {
                count++;
            }
        }
        return count;
    }

    /** 指定位置的条目视图，没有时为null */
    private View getItemView(int position) {
        if (rowSize <= 0) {
            return container.getChildAt(position);
        }
        // position / rowSize picks the row and position % rowSize the column; a position past the
        // existing rows returns null.
        ViewGroup row = (ViewGroup) container.getChildAt(position / rowSize);
        ViewGroup cell = row == null ? null : (ViewGroup) row.getChildAt(position % rowSize);
        return cell == null ? null : cell.getChildAt(0);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        if (rowSize <= 0) {
            // In line mode a child's index equals its data position, because fillLine keeps the
            // children in data order.
            int position = container.indexOfChild(v);
            if (position >= 0) {
                itemClickListener.onItemClick(container, container, v, position);
            }
            return;
        }
        // Linear scan over all slots to find the cell holding v; that cell is reported as the
        // parent.
        for (int position = 0; position < container.getChildCount() * rowSize; position++) {
            if (getItemView(position) == v) {
                itemClickListener.onItemClick(container, (ViewGroup) v.getParent(), v, position);
                return;
            }
        }
    }

    /**
     * 条目点击：container为容器，parent为条目所在的格子（不分行时为容器），position为数据下标
     */
    public interface ItemClickListener {
        public void onItemClick(LinearLayout container, ViewGroup parent, View view, int position);
    }
}
