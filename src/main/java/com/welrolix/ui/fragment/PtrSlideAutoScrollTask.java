/*
 * Delayed Runnable that restarts the owning fragment's slide pager auto-scroll; onResume posts it
 * and a touch down cancels it.
 */
package com.welrolix.ui.fragment;

class PtrSlideAutoScrollTask implements Runnable {
    final PtrSlideListFragment owner;

    PtrSlideAutoScrollTask(PtrSlideListFragment f) {
        owner = f;
    }

    @Override
    public void run() {
        owner.slidePager.startAutoScroll();
    }
}
