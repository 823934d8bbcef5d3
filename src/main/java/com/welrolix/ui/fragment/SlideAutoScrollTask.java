/*
 * Delayed Runnable that restarts the slide pager's auto-scroll for SlideListFragment.
 */
package com.welrolix.ui.fragment;

class SlideAutoScrollTask implements Runnable {
	final SlideListFragment owner;
	SlideAutoScrollTask(SlideListFragment f) {
		owner = f;
	}
	
    @Override
    public void run() {
    	owner.slidePager.startAutoScroll();
    }
}
