/*
 * Lays out the views of a ViewProvider as a grid of TableRows inside a given TableLayout, and
 * reuses the cells that already exist. refresh, which setViewProvider also runs, picks one of two
 * fill methods. fillAutoScaleRows puts each cell inside an AutoScaleLayout that keeps the given
 * width-to-height ratio, and fillRows puts cells straight into the rows. refresh then reapplies
 * the color to every row and to the table. The adapter is the click listener of each cell view,
 * and onClick searches the rows to turn the clicked view into a position, row and column. The
 * autoScale flag must match what the table already holds, because several methods cast row
 * children to AutoScaleLayout when it is set.
 */
package com.solravia.android.extends_ui.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.solravia.android.extends_ui.DimenUtils;

/**
 * TableLayout组成的宫格
 * 此类封装了宫格的刷新功能，使用者只需要初始化此类、提供视图并调用刷新方法就可以实现宫格更新
 * 特性：
 * 1、如果视图总数量超过上一次宫格的刷新数量，那么此 Adapter 做的操作是：将以前已经存在的视图直接更新，不存在的视图创建并添加
 * 2、此类支持设置点击事件：相当于AdapterView中设置子项点击事件
 * 3、可以设置每一行显示的数量
 * 4、可以设置自动宽高比，自动宽高比的意思是，是否将每一个格子设置固定比列的高和宽
 */
public final class TableGridAdapter implements View.OnClickListener {
    private ViewProvider provider;// 视图提供者
    private OnItemClickListener itemClickListener;// item点击事件
    /**
     * Every constructor overwrites this with a value checked to be above zero. It splits a
     * position into row and column, so zero-based position 7 with 3 per row is row 2, column 1.
     */
    private int rowSize = 3;// 每一行的数量，默认为3
    private TableLayout table;// 自动格式化操作的表格
    private boolean autoScale;// 是否自动宽高比
    /**
     * Passed, together with scaleHeight, to each new AutoScaleLayout, and only in autoScale mode;
     * the shorter constructors leave both at 0.
     */
    private int scaleWidth;// 宽高比分子
    private int scaleHeight;// 宽高比分母
    /**
     * Starts at 0, so setColor(0) on a fresh adapter counts as unchanged and is skipped.
     */
    private int color;// 表格颜色
    /**
     * Half of this becomes the margin on every side of a cell, so two neighbouring cells end up a
     * full width apart. Integer division turns 5 into 2 per side, which gives a gap of 4.
     */
    private int dividerWidth;// 表格线宽

    public TableGridAdapter(TableLayout table, int rowSize) {
        this(table, false, rowSize);
    }

    public TableGridAdapter(TableLayout table, boolean autoScale, int rowSize) {
        this(table, autoScale, rowSize, 0, 0);
    }

    public TableGridAdapter(TableLayout table, boolean autoScale, int rowSize, int scaleWidth, int scaleHeight) {
        // A zero or negative size would break the divisions and remainders used to place cells.
        if (rowSize <= 0) {
            throw new IllegalArgumentException("row size must larger than zero");
        }
        this.table = table;
        this.autoScale = autoScale;
        this.rowSize = rowSize;
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
    }

    public TableGridAdapter setViewProvider(ViewProvider provider) {
        this.provider = provider;
        // The grid is built at once, so the provider must already answer getCount and getView.
        refresh();
        return this;
    }

    /** 设置表格线宽（格子之间露出表格颜色的宽度），对之后新建的格子生效 */
    public TableGridAdapter setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
        return this;
    }

    public TableGridAdapter setColor(int color) {
        // Only rows that exist now are repainted here; rows added later get the color from
        // refresh.
        if (this.color != color) {
            // 表格刷新
            for (int i = 0; i < table.getChildCount(); i++) {
                View v = table.getChildAt(i);
                TableRow row = (TableRow) v;
                DimenUtils.setColor(row, color);
            }
            DimenUtils.setColor(table, color);
            this.color = color;
        }
        return this;
    }

    public TableGridAdapter setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // 设置点击事件
        for (int i = 0; i < table.getChildCount(); i++) {
            View v = table.getChildAt(i);
            TableRow row = (TableRow) v;
            for (int j = 0; j < row.getChildCount(); j++) {
                View itemView = null;
                // In autoScale mode the clickable view is the wrapper's first child, and that
                // child is null for a wrapper that refresh emptied.
                if(autoScale) {
                    AutoScaleLayout layout = (AutoScaleLayout) row.getChildAt(j);
                    itemView = layout.getChildAt(0);
                } else {
                    itemView = row.getChildAt(j);
                }
                if (itemView != null) {
                    itemView.setOnClickListener(this);
                }
            }
        }
        return this;
    }

    /**
     * 此方法计算正好填充布局
     * 此方法原理：
     * 本方法基于原有布局，如果原有布局不足增补，超出元素的位置就把没用的数据重新填充，如果有多余view则循环删除
     */
    public void refresh() {
        // Without a provider nothing is laid out, and the color is not reapplied either.
        if (provider == null) {
            return;
        }

        if(autoScale) {
            fillAutoScaleRows();
        } else {
            fillRows();
        }

        // 表格刷新
        for (int i = 0; i < table.getChildCount(); i++) {
            View v = table.getChildAt(i);
            TableRow row = (TableRow) v;
            DimenUtils.setColor(row, color);
        }
        DimenUtils.setColor(table, color);
    }

    private void fillAutoScaleRows() {
        int count = provider.getCount();
        // 首先添加行
        int rowCount = count / rowSize;
        if (count % rowSize > 0) {
            rowCount++;
        }
        for (int i = 0; i < rowCount; i++) {
            // getChildAt gives null past the last row, and that is when a new row is appended.
            TableRow existRow = (TableRow) table.getChildAt(i);
            if (existRow == null) {
                existRow = new TableRow(table.getContext());
                table.addView(existRow);
            }
            // A new row has no children, so it receives rowSize wrappers. Zero width with weight 1
            // makes them share the row's width equally.
            if(existRow.getChildCount() != rowSize) {
                for (int j = 0; j < rowSize; j++) {
                    AutoScaleLayout layout = new AutoScaleLayout(table.getContext());
                    TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
                    params.setMargins(dividerWidth / 2, dividerWidth / 2, dividerWidth / 2, dividerWidth / 2);
                    layout.setLayoutParams(params);
                    layout.setRatioWidth(scaleWidth);
                    layout.setRatioHeight(scaleHeight);
                    existRow.addView(layout);
                }
            }
        }

        // Covers every wrapper slot now in the table, including rows left from an earlier, larger
        // refresh. For example, 7 views in 4 rows of 3 give 12 slots, and slots 7 to 11 are
        // emptied.
        int totalCount = table.getChildCount() * rowSize;
        for (int i = 0; i < totalCount; i++) {
            TableRow row = (TableRow) table.getChildAt(i / rowSize);
            AutoScaleLayout layout = (AutoScaleLayout) row.getChildAt(i % rowSize);
            if (i < count) {
                View oldView = layout.getChildAt(0);
                // The wrapper's current child, or null when the wrapper is empty, is offered for
                // reuse; if the provider returns it unchanged, the wrapper is left as it is.
                View newView = provider.getView(i, oldView, layout);// 获取指定位置的视图
                if (newView == null) {
                    throw new NullPointerException("view provider cannot provide a null view");
                } else if (newView == oldView) {
                } else {
                    // The wrapper holds at most one view, so it is emptied before the new one goes
                    // in.
                    layout.removeAllViews();
                    layout.addView(newView);
                    // 如果外部设置了点击事件，我们在此处更新点击事件
                    if (itemClickListener != null) {
                        newView.setOnClickListener(this);
                    }
                }
            } else {// 否则删除该位置的视图
                if (layout != null) {
                    layout.removeAllViews();
                }
            }
        }

        // 删除没有元素的行
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            int validCount = 0;
            for(int j = 0; j < row.getChildCount(); j++) {
                AutoScaleLayout layout = (AutoScaleLayout) row.getChildAt(j);
                if(layout.getChildCount() > 0) {
                    validCount++;
                }
            }
            if (validCount == 0) {
                row.removeAllViews();
                table.removeViewAt(i);
                // Stepping back rechecks index i, which is now held by the row that shifted up.
                i--;
            }
        }
    }

    private void fillRows() {
        int count = provider.getCount();
        // Counts the cells across all rows and treats that as the number of positions already laid
        // out, which assumes the earlier layout filled the rows in order.
        int oldElementCount = 0;// 原有元素的数量
        for (int i = 0; i < table.getChildCount(); i++) {
            View v = table.getChildAt(i);
            TableRow row = (TableRow) v;
            oldElementCount += row.getChildCount();
        }

        if (count > oldElementCount) {// 元素数量比以前多
            // Visits positions in order, so rows are created one at a time and i / rowSize never
            // skips a row. For example, 5 views with 3 per row fill row 0 in columns 0 to 2 and
            // row 1 in columns 0 and 1.
            for (int i = 0; i < count; i++) {
                // 首先判断这个位置的View是否存在，存在就更新，不存在就添加
                TableRow row = (TableRow) table.getChildAt(i / rowSize);
                int rowIndex = i % rowSize;
                if (row == null) {
                    row = new TableRow(table.getContext());
                    table.addView(row);
                }
                // 判断第i行、第j列是否有元素，如果没有元素则添加元素
                View oldView = row.getChildAt(rowIndex);
                View newView = provider.getView(i, oldView, row);// 获取指定位置的视图
                if (newView == null) {
                    throw new NullPointerException("view provider cannot provide a null view");
                } else if (newView == oldView) {
                } else {
                    // Removing first and then inserting at the same column keeps the later cells
                    // of the row in place.
                    if (oldView != null) {
                        row.removeViewAt(rowIndex);
                    }
                    addCell(row, newView, rowIndex);
                    // 如果外部设置了点击事件，我们在此处更新点击事件
                    if (itemClickListener != null) {
                        newView.setOnClickListener(this);
                    }
                }
            }
        } else {// 元素数量比以前少
            // This branch also runs when the count is unchanged; then every cell is just offered
            // back to the provider. Walking backwards removes later cells first, so the indices
            // still to be visited do not shift. Rows emptied here stay in the table as TableRows
            // with no children.
            for (int i = oldElementCount - 1; i >= 0; i--) {
                TableRow row = (TableRow) table.getChildAt(i / rowSize);
                int rowIndex = i % rowSize;
                View oldView = row.getChildAt(rowIndex);
                if (i < count) {// 如果数据依旧存在
                    View newView = provider.getView(i, oldView, row);// 获取指定位置的视图
                    if (newView == null) {
                        throw new NullPointerException("view provider cannot provide a null view");
                    } else if (newView == oldView) {
                    } else {
                        if (oldView != null) {
                            row.removeViewAt(rowIndex);
                        }
                        addCell(row, newView, rowIndex);
                        // 如果外部设置了点击事件，我们在此处更新点击事件
                        if (itemClickListener != null) {
                            newView.setOnClickListener(this);
                        }
                    }
                } else {// 否则删除该位置的视图
                    if (row.getChildAt(rowIndex) != null) {
                        row.removeViewAt(rowIndex);
                    }
                }
            }
        }
    }

    private void addCell(TableRow row, View cell, int index) {
        // An existing TableRow.LayoutParams is reused and changed in place. Other params are
        // converted, keeping width and height, and a cell with no params gets the defaults.
        ViewGroup.LayoutParams lp = cell.getLayoutParams();
        TableRow.LayoutParams params = lp instanceof TableRow.LayoutParams ? (TableRow.LayoutParams) lp
                : lp == null ? new TableRow.LayoutParams() : new TableRow.LayoutParams(lp);
        params.setMargins(dividerWidth / 2, dividerWidth / 2, dividerWidth / 2, dividerWidth / 2);
        row.addView(cell, index, params);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Matches the clicked view by identity in every row. The position is row times rowSize
            // plus column, so row 1, column 2 with 3 per row is position 5.
            for (int i = 0; i < table.getChildCount(); i++) {
                // 查找最底层的View
                TableRow row = (TableRow) table.getChildAt(i);
                if(autoScale) {
                    for(int j = 0; j < row.getChildCount(); j++) {
                        AutoScaleLayout layout = (AutoScaleLayout) row.getChildAt(j);
                        if(layout.getChildAt(0) == v) {
                            itemClickListener.onItemClick(table, layout, v, i * rowSize + j, i, j);
                        }
                    }
                } else {
                    int columnIndex = row.indexOfChild(v);
                    if (columnIndex >= 0) {
                        itemClickListener.onItemClick(table, row, v, i * rowSize + columnIndex, i, columnIndex);
                    }
                }
            }
        }
    }

    /**
     * rowView is the TableRow in plain mode, but it is the cell's AutoScaleLayout wrapper in
     * autoScale mode.
     */
    public interface OnItemClickListener {
        public void onItemClick(TableLayout table, ViewGroup rowView, View childView, int position, int rowIndex, int columnIndex);
    }
}
