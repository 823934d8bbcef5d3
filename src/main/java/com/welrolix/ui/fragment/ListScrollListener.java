/*
 * Drives paging for RefreshListFragment's list. Scroll state changes set the fragment's
 * isScrolling flag. Each scroll event checks whether the last item is on screen. If more pages
 * exist, loading is armed and the user is scrolling, it clears canLoadMore and calls loadMore. The
 * fragment's hasMore, canLoadMore and isScrolling fields are the state shared with the fragment.
 */
package com.welrolix.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ListScrollListener extends RecyclerView.OnScrollListener {
    final RefreshListFragment fragment;
    ListScrollListener(RefreshListFragment fragment) {
         this.fragment=fragment;
     }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = fragment.getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Stores the live layout manager on the fragment on each scroll, so the fragment's
            // field matches what the view uses.
            fragment.layoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
            int totalItemCount = fragment.layoutManager.getItemCount();
            // Fires when firstVisibleItem plus getChildCount() equals totalItemCount. Clearing
            // canLoadMore makes it fire once per load; onLoadFinished re-arms it.
            if ((firstVisibleItem + fragment.layoutManager.getChildCount()) == totalItemCount) {
                // isScrolling limits this to drags and flings, so scroll callbacks from layout
                // passes while the list is idle do not load a page.
                if (fragment.hasMore && fragment.canLoadMore && fragment.isScrolling) {
                    fragment.canLoadMore = false;
                    fragment.loadMore();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {

            // Settling after a fling still counts as scrolling, so a fling that reaches the end
            // can trigger loadMore.
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                fragment.isScrolling = true;
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                fragment.isScrolling = false;
                break;

        }
    }
}
