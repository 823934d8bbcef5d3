/*
 * Groups items by the name a subclass returns, building the name list and the name-to-items map
 * together on the first read and keeping both.
 */
package com.welrolix.ui.view;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把列表按组名分组，组按第一次出现的顺序排列，组内保持原顺序。
 * 分组在第一次读取时进行，所以子类可以在构造函数之后才准备好getGroupName所需的数据。
 */
public abstract class GroupedList<T> {
    private final List<T> items;
    private List<String> groupNames;
    private Map<String, List<T>> groups;

    public GroupedList(List<T> items) {
        // A null list becomes an empty one, so both getters then return empty results. A non-null
        // list is kept by reference.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public abstract String getGroupName(T item);

    public List<String> getGroupNames() {
        group();
        return groupNames;
    }

    public List<T> getGroupItems(int groupPosition) {
        group();
        // groupPosition indexes getGroupNames, and a position outside that list throws. For
        // example, items A(x), B(y) and C(x) give names [x, y], and group 0 is [A, C].
        return groups.get(groupNames.get(groupPosition));
    }

    private void group() {
        // Once built, the groups are never rebuilt, so later changes to items do not show up.
        if (groups != null) {
            return;
        }
        groupNames = new ArrayList<>();
        groups = new LinkedHashMap<>();
        for (T item : items) {
            String name = getGroupName(item);
            List<T> group = groups.get(name);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(name, group);
                groupNames.add(name);
            }
            group.add(item);
        }
    }
}
