/*
 * Runnable that drops the no-more-data footer when every list item is laid out at once, that is,
 * the list's child view count equals its item count.
 */
package com.welrolix.ui.fragment;

class RemoveNoMoreFooterRunnable implements Runnable {

    final BaseListFragment mBaseListFragment;

    RemoveNoMoreFooterRunnable(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void run() {
        if (mBaseListFragment.mList.getChildCount() == mBaseListFragment.mList.getCount()){
            mBaseListFragment.removeFooterView(mBaseListFragment.mNoMoreDataView);
        }
    }

}
