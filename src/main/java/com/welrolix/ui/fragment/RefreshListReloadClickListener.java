/*
 * Click handler on RefreshListFragment's state screen that starts the first load again, guarded by
 * the fragment's isLoadFailed flag.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class RefreshListReloadClickListener implements View.OnClickListener {
 final RefreshListFragment fragment;
     RefreshListReloadClickListener(RefreshListFragment fragment) {
         this.fragment=fragment;
     }
    /**
     * Tap reload works only while isLoadFailed is false. No-data and state screens set it to true.
     */
    public void onClick(View v) {
        if (!fragment.isLoadFailed) {
            // The request is issued first and the loading indicator shown second, both on the same
            // fragment instance.
            fragment.loadData();
            fragment.startLoading();
        }
    }
}
