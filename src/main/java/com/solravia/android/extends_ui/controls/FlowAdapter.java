/*
 * Syncs a FlowLayout's children with a ViewProvider. Child i is offered for reuse at position i,
 * and a different returned view takes its slot. Surplus children are removed from the end. Clicks
 * map back to positions through the child's index.
 */
package com.solravia.android.extends_ui.controls;

import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.extends_ui.DimenUtils;

/**
 * 流式布局的填充器：使用者提供视图并调用刷新，已有的视图直接更新，不足的创建并添加，多余的删除
 * 支持设置条目点击事件
 */
public class FlowAdapter implements View.OnClickListener {
    private FlowLayout flowLayout;
    private ViewProvider provider;
    private OnItemClickListener itemClickListener;

    public FlowAdapter(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    /** 设置视图提供者并刷新 */
    public void setViewProvider(ViewProvider provider) {
        this.provider = provider;
        refresh();
    }

    /** 设置条目点击事件，已有的条目也生效 */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Existing children get the listener here; views added later get it in refresh.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            flowLayout.getChildAt(i).setOnClickListener(this);
        }
    }

    /** 按当前数据刷新条目 */
    public void refresh() {
        if (provider == null) {
            return;
        }
        int count = provider.getCount();
        for (int i = 0; i < count; i++) {
            // Past the current children, getChildAt returns null, so the provider gets no view to
            // reuse.
            View oldView = flowLayout.getChildAt(i);
            View newView = provider.getView(i, oldView, flowLayout);
            if (newView == null) {
                throw new NullPointerException("view provider cannot provide a null view");
            }
            // A reused view stays in place and keeps its click listener.
            if (newView != oldView) {
                if (oldView != null) {
                    flowLayout.removeViewAt(i);
                }
                // Detached first, since addView rejects a view that still has a parent.
                DimenUtils.removeFromParent(newView);
                flowLayout.addView(newView, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                if (itemClickListener != null) {
                    newView.setOnClickListener(this);
                }
            }
        }
        // Trims surplus children from the end; for example, five children with count 3 lose
        // indexes 4 and 3.
        while (flowLayout.getChildCount() > count) {
            flowLayout.removeViewAt(flowLayout.getChildCount() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        // indexOfChild gives -1 for a view no longer in the layout, and that click is ignored.
        int position = flowLayout.indexOfChild(v);
        if (itemClickListener != null && position >= 0) {
            itemClickListener.onItemClick(flowLayout, v, position);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(FlowLayout flowLayout, View view, int position);
    }
}
