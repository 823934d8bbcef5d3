/*
 * Adds one abstract method to BaseKeyedAdapter: getHeader, the group header of a row, so a list
 * can show its rows under index letters. The renderer is passed straight to the base class.
 */
package com.hyphenate.chatui.adapter;

import com.welrolix.ui.adapter.BaseKeyedAdapter;
import com.welrolix.ui.adapter.ListItemRenderer;

/**
 * A keyed list adapter whose rows also belong to headed groups (an index letter): subclasses
 * give each row's header besides its keys.
 */
public abstract class CustomableListAdapterWithKey extends BaseKeyedAdapter {

    public CustomableListAdapterWithKey(ListItemRenderer renderer) {
        super(renderer);
    }

    /** The header of the group the row belongs to. */
    public abstract String getHeader(int position);
}
