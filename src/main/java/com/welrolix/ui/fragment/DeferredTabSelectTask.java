/*
 * Posted when onCreateView reuses its cached root view; it replays the tab-change handler and the
 * mask update, but only once a listener exists.
 */
package com.welrolix.ui.fragment;

class DeferredTabSelectTask implements Runnable {
	final TabHostPagerFragment owner;
	DeferredTabSelectTask(TabHostPagerFragment f) {
		owner = f;
	}
	
    @Override
    public void run() {
        if (owner.tabChangeListener != null) {
        	owner.tabChangeListener.onTabChanged("");
        	owner.onValueChanged(0, 0);
        }	      
    }
  }
