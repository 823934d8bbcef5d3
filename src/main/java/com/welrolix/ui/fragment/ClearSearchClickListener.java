/*
 * Click handler that empties the owning fragment's search field by clearing its editable text in
 * place.
 */
package com.welrolix.ui.fragment;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

    final BaseListFragment mBaseListFragment;

    ClearSearchClickListener(BaseListFragment baseListFragment) {
        mBaseListFragment = baseListFragment;
    }
    @Override
    public void onClick(View v) {
        mBaseListFragment.mSearch.getText().clear();
    }

}
