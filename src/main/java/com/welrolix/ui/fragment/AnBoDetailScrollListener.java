/*
 * Drives paging and the title tabs from the fragment's RecyclerView scrolling.
 * onScrollStateChanged sets fragment.isLoadingMore while the list is dragged or settling and
 * clears it when idle. onScrolled loads more at the bottom only when that flag, hasMoreData and
 * isLoaded all hold, so a layout pass on an idle list starts no load.
 */
package com.welrolix.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welrolix.R;

class AnBoDetailScrollListener extends RecyclerView.OnScrollListener {
    final AnBoDetailFragment fragment;

    AnBoDetailScrollListener(AnBoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = fragment.recyleView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int count = linearLayoutManager.getItemCount();
            //滑动到底部时加载更多
            if (firstVisibleItemPosition + linearLayoutManager.getChildCount() == count) {
                if (fragment.hasMoreData && fragment.isLoaded) {
                    if (fragment.isLoadingMore) {
                        // isLoaded is cleared before requesting, so later scroll events start no
                        // second load until it is set true again.
                        fragment.isLoaded = false;
                        fragment.loadMoreComments();
                    }
                }
            }
        }
        // The header's negated top is how far it has scrolled off; once that reaches its height
        // minus 36dp the tabs show for currentTab, and otherwise they are hidden.
        if (-fragment.headerView.getTop() >= fragment.headerView.getHeight() -
                fragment.getResources().getDimensionPixelSize(R.dimen.element_margin_36dp)) {
            fragment.activity.selectTab(fragment.currentTab);
        } else {
            fragment.activity.hideTitleRg();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                fragment.isLoadingMore = true;
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                fragment.isLoadingMore = false;
                break;
        }
    }
}
