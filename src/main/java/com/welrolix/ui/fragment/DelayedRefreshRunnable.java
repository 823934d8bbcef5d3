package com.welrolix.ui.fragment;

/**
 * Posted by refresh() 100 ms after the call; triggers autoRefresh(true) on the frame.
 */
class DelayedRefreshRunnable implements Runnable {
     final RefreshListFragment fragment;
     DelayedRefreshRunnable(RefreshListFragment fragment) {
         this.fragment=fragment;
     }

    public void run() {
        fragment.refreshFrame.autoRefresh(true);
    }
}
