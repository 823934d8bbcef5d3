package com.welrolix.ui.fragment;

/**
 * Posted by refresh() 100 ms after the call; triggers a(true) on the frame.
 */
class DelayedRefreshRunnable implements Runnable {
     final RefreshListFragment fragment;
     DelayedRefreshRunnable(RefreshListFragment fragment) {
         this.fragment=fragment;
     }

    public void run() {
        fragment.refreshFrame.a(true);
    }
}
