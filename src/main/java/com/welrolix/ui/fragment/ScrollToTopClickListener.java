package com.welrolix.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final RefreshListFragment fragment;
    ScrollToTopClickListener(RefreshListFragment fragment) {
         this.fragment=fragment;
     }

    /**
     * Tapping the title bar refreshes when the first item is in view or the list is empty.
     * Otherwise it jumps the list back to position 0.
     */
    public void onClick(View v) {
        if (fragment.recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
            if (layoutManager.findFirstVisibleItemPosition() <= 0) {
                fragment.refresh();
            } else {
                fragment.recyclerView.scrollToPosition(0);
            }
        }
    }
}
