/*
 * List adapter on the chat UI library's keyed adapter that draws rows with the given renderer and
 * passes each header, key, second-key and data-change call straight to the owning
 * BaseListFragment. The fragment alone decides how positions are grouped and what happens when
 * data changes.
 */
package com.welrolix.ui.fragment;

import com.welrolix.ui.adapter.ListItemRenderer;
import com.hyphenate.chatui.adapter.CustomableListAdapterWithKey;

import java.util.List;

class KeyedAdapterWrapper extends CustomableListAdapterWithKey {

    final BaseListFragment mBaseListFragment;

    KeyedAdapterWrapper(BaseListFragment baseListFragment, ListItemRenderer renderer) {
        super(renderer);
        mBaseListFragment = baseListFragment;
    }

    @Override
    public String getHeader(int position) {
        return mBaseListFragment.getHeader(position);
    }

    @Override
    public String getKey(int position) {
        return mBaseListFragment.getKey(position);
    }

    @Override
    public String getSecondKey(int position) {
        return mBaseListFragment.getSecondKey(position);
    }

    @Override
    public void notifyDataChanged(List data) {
        mBaseListFragment.notifyDataChanged(data);
    }

}
