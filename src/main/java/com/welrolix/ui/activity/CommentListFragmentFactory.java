/*
 * A CommentListFragment whose list callbacks all go to a CommunityCommentListActivity. Load-more
 * and refresh call loadNextPage and loadFirstPage, headers come from getSectionTitle, filtered
 * data goes to setItems, and rows come from the activity's createViewHolder. It adds no list
 * header and supplies no keys.
 */
package com.welrolix.ui.activity;

import android.content.Context;

import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.fragment.CommentListFragment;

import java.util.List;

/**
 * 全部评论的列表Fragment：翻页、刷新和行的创建交给CommunityCommentListActivity
 */
public class CommentListFragmentFactory extends CommentListFragment {
    final CommunityCommentListActivity activity;

    public CommentListFragmentFactory(CommunityCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void addHeaderView() {
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }

    @Override
    public void onLoadNew() {
        activity.loadFirstPage();
    }

    @Override
    public String getKey(int position) {
        return null;
    }

    @Override
    public String getSecondKey(int position) {
        return null;
    }

    @Override
    public String getHeader(int position) {
        // Section titles are resolved per position by the activity, while getKey and getSecondKey
        // return null for every position.
        return activity.getSectionTitle(position);
    }

    @Override
    public void notifyDataChanged(List<Object> list) {
        activity.setItems(list);
    }

    @Override
    @SuppressWarnings("unchecked")
    public ItemViewHolder<Object> createViewHolder(Context context, int position) {
        // position is dropped, so every row gets the same kind of holder from the activity.
        return activity.createViewHolder(context);
    }
}
