/*
 * Runnable that puts the owning list into its loading state and then asks it to load fresh data.
 */
package com.welrolix.ui.fragment;

class RefreshRunnable implements Runnable {

    final BaseListFragment mBaseListFragment;

    RefreshRunnable(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void run() {
        mBaseListFragment.notifyLoading();
        mBaseListFragment.onLoadNew();
    }

}
