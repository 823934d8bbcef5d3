/*
 * Thin adapter for the comment screen: each public method forwards to one BaseListFragment call,
 * so callers drive the empty, failed, paging and data states without using the base names.
 */
package com.welrolix.ui.fragment;

import java.util.List;

/**
 * 全部评论的分页列表：BaseListFragment加上评论页用的显示方法（空、失败、分页、整页替换和追加）
 */
public abstract class CommentListFragment extends BaseListFragment<Object> {

    /**
     * 没有评论
     */
    public void showEmpty() {
        notifyNoData();
    }

    /**
     * 加载失败
     */
    public void showError() {
        notifyLoadFailed();
    }

    /**
     * 加载状态已由showError、showEmpty或notifyLoadMoreFinish结束，没有另外的下拉刷新要收起
     */
    public void stopRefresh() {
    }

    /**
     * Hands the current page and the total page count to the base, which decides from them whether
     * more pages follow.
     */
    public void notifyHasNextPage(int page, int pageCount) {
        notifyIsHasNextPage(page, pageCount);
    }

    /**
     * 用第一页替换全部评论
     */
    public void setItems(List items) {
        update(items);
    }

    /**
     * 追加后面的页
     */
    public void appendItems(List items) {
        appendEnd(items);
    }
}
