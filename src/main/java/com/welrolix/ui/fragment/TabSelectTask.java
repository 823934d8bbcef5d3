/*
 * Posted after the first build to run the tab-change handler once and set the initial mask state.
 */
package com.welrolix.ui.fragment;

class TabSelectTask implements Runnable {
	final TabHostPagerFragment owner;
	TabSelectTask(TabHostPagerFragment f) {
		owner = f;
	}
	
    @Override
    public void run() {
    	owner.tabChangeListener.onTabChanged("");
    	owner.onValueChanged(0, 0);
    }
}
