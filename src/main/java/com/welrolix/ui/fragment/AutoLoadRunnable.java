/*
 * Posted 100 ms after onCreateView builds the list; when the tip view is visible it calls
 * loadData, then startLoading.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class AutoLoadRunnable implements Runnable {
    final RefreshListFragment fragment;
     AutoLoadRunnable(RefreshListFragment fragment) {
         this.fragment=fragment;
     }
    public void run() {
        if (fragment.tipView.getVisibility() == View.VISIBLE) {
            fragment.loadData();
            fragment.startLoading();
        }
    }
}
