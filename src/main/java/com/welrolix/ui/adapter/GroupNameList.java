/*
 * GroupedList that takes each item's group name from the owning GroupedListAdapter's
 * getGroupTitle. The list and the adapter are raw-typed, so items reach getGroupTitle unchecked.
 */
package com.welrolix.ui.adapter;

import com.welrolix.ui.view.GroupedList;

import java.util.List;

class GroupNameList extends GroupedList {
    final GroupedListAdapter adapter;

    GroupNameList(GroupedListAdapter adapter, List list) {
        super(list);
        this.adapter = adapter;
    }

    @Override
    public String getGroupName(Object item) {
        return adapter.getGroupTitle(item);
    }
}
