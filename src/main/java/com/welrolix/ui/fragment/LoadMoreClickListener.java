/*
 * Click handler that asks the owning list fragment for more items by calling onLoadMore on each
 * click.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    final BaseListFragment mBaseListFragment;

    LoadMoreClickListener(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }

    @Override
    public void onClick(View v) {
        mBaseListFragment.onLoadMore();
    }

}
