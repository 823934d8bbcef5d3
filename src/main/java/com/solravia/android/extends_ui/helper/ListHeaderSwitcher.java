/*
 * Moves one view between its original FrameLayout and a second FrameLayout that the constructor
 * installs as a ListView header. moveToHeader and moveToSource detach the target from whatever
 * parent it has and attach it to the requested container. Each does nothing when the target is
 * already a direct child there, and both return this for chaining. The header container is added
 * to the list only once, so later moves only change its children.
 */
package com.solravia.android.extends_ui.helper;

import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.solravia.android.extends_ui.DimenUtils;

/**
 * 让某个控件在原容器和列表的header容器之间切换
 */
public class ListHeaderSwitcher {
    private FrameLayout sourceLayout, headerLayout;
    private View targetView;

    /**
     * 构造器，会把headerFl作为header添加到列表中
     *
     * @param sourceFl  targetV原本所在的容器
     * @param headerFl  列表的header容器，宽度充满列表，高度为wrap_content
     * @param targetV   需要切换位置的控件
     * @param listView 列表控件
     */
    public ListHeaderSwitcher(FrameLayout sourceFl, FrameLayout headerFl, View targetV, ListView listView) {
        // All four views are required, and each missing one is reported by name.
        if (sourceFl == null) throw new NullPointerException("source fl can not be null");
        if (headerFl == null) throw new NullPointerException("header fl can not be null");
        if (targetV == null) throw new NullPointerException("target v can not be null");
        if (listView == null) throw new NullPointerException("list view can not be null");
        this.sourceLayout = sourceFl;
        this.headerLayout = headerFl;
        this.targetView = targetV;
        addHeader(listView);
    }

    private void addHeader(ListView listView) {
        // The header container is detached from any current parent first, because a view with a
        // parent cannot be added to another.
        DimenUtils.removeFromParent(headerLayout);
        // The parameters are replaced with AbsListView.LayoutParams, the type a ListView uses for
        // its children: full width, wrapped height.
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // Null data and false isSelectable keep the header from being selected or clicked as a
        // list item.
        listView.addHeaderView(headerLayout, null, false);
    }

    /**
     * 移动targetV控件到header容器
     *
     * @return 返回自己，方便链式调用下一个方法
     */
    public ListHeaderSwitcher moveToHeader() {
        // indexOfChild returns -1 unless the target is a direct child, so repeated calls leave the
        // view where it is.
        if (headerLayout.indexOfChild(targetView) == -1) {
            DimenUtils.removeFromParent(targetView);
            DimenUtils.attachView(targetView, headerLayout, true);
        }
        return this;
    }

    /**
     * 移动控件到原容器
     *
     * @return 返回自己，方便链式调用下一个方法
     */
    public ListHeaderSwitcher moveToSource() {
        // This is the same guard as moveToHeader, checked against the original container.
        if (sourceLayout.indexOfChild(targetView) == -1) {
            DimenUtils.removeFromParent(targetView);
            DimenUtils.attachView(targetView, sourceLayout, true);
        }
        return this;
    }
}
