/*
 * Adapter on the app's BaseKeyedAdapter that draws rows with the given renderer and hands its key,
 * second-key and data-change callbacks back to the owning BaseListFragment. It forwards no section
 * header query.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.adapter.BaseKeyedAdapter;
import com.welrolix.ui.adapter.ListItemRenderer;

import java.util.List;

class KeyedListAdapter extends BaseKeyedAdapter {

    final BaseListFragment mBaseListFragment;

    KeyedListAdapter(BaseListFragment baseListFragment, ListItemRenderer renderer) {
        super(renderer);
        mBaseListFragment = baseListFragment;
    }

    @Override
    public String getKey(int itemPosition) {
        return mBaseListFragment.getKey(itemPosition);
    }

    @Override
    public String getSecondKey(int itemPosition) {
        return mBaseListFragment.getSecondKey(itemPosition);
    }

    @Override
    public void notifyDataChanged(List data) {
        mBaseListFragment.notifyDataChanged(data);
    }

}
