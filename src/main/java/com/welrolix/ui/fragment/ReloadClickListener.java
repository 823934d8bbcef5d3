/*
 * Click handler that shows the loading state and loads fresh data, but does nothing while the
 * fragment's is_nodata flag is set.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final BaseListFragment mBaseListFragment;

    ReloadClickListener(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void onClick(View v) {
        if (!mBaseListFragment.is_nodata) {
            mBaseListFragment.notifyLoading();
            mBaseListFragment.onLoadNew();
        }
    }

}
