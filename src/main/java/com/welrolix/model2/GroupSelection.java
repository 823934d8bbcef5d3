/*
 * Maps shop groups to their lists of selectable items in insertion order and keeps selection in
 * step across the two levels. propagateGroupSelection pushes each group's flag down to its items,
 * and refreshGroupSelection pulls the item flags back up into each group. selectAll and
 * deselectAll set the groups and then propagate. The totals, counts, name list and removal all
 * walk the same map, group by group and then item by item.
 */
package com.welrolix.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 分组子项选择
 */
public class GroupSelection implements Serializable {
    /**
     * ShopGroup does not override equals, so each separate ShopGroup instance is its own key; the
     * LinkedHashMap keeps groups in the order they were first put.
     */
    private Map<ShopGroup, List<SelectableItem>> groupItems = new LinkedHashMap<>(); // 有序Map

    /**
     * 添加分组
     * @param group 分组
     * @param groupItem 分组子项
     */
    public void putGroup(ShopGroup group, List<SelectableItem> groupItem) {
        // Putting a group that is already present replaces its item list but keeps its original
        // place in the order.
        groupItems.put(group, groupItem);
    }

    /**
     * 获取分组
     * @return 分组集合
     */
    public Set<ShopGroup> getGroups() {
        // This is the map's live key view, so removing a group through it also drops that group's
        // items.
        return groupItems.keySet();
    }

    /**
     * 获取分组子项
     * @param group 分组
     * @return 子项list
     */
    public List<SelectableItem> getItems(ShopGroup group) {
        return groupItems.get(group);
    }

    /**
     * 获取选中子项的名称,以逗号分隔
     */
    public String getSelectedNames() {
        // Example: if the items labelled A and C are selected, the result is "A,C"; if no item is
        // selected, the result is an empty string.
        List<String> names = new ArrayList<>();
        for (ShopGroup group : groupItems.keySet()) {
            for (SelectableItem item : groupItems.get(group)) {
                if (item.selected) {
                    names.add(item.label);
                }
            }
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < names.size(); ++i) {
            sb.append(names.get(i));
            if (i < names.size() - 1) {
                // 如果不是list中的最后一个元素,后面跟逗号
                sb.append(',');
            }
        }
        return sb.toString();
    }

    /**
     * 广播选中状态(分组)
     */
    public void propagateGroupSelection() {
        for (ShopGroup group : groupItems.keySet()) {
            for (SelectableItem item : groupItems.get(group)) {
                // Each item copies its group's flag, which overwrites any choice made on the item
                // alone.
                item.selected = group.selected;
            }
        }
    }

    /**
     * 更新选择(根据组)
     */
    public void refreshGroupSelection() {
        for (ShopGroup group : groupItems.keySet()) {
            // An empty item list leaves this true, so a group with no items counts as selected.
            boolean selected = true;
            for (SelectableItem goods : groupItems.get(group)) {
                if (!goods.selected) {
                    selected = false;
                    break;
                }
            }
            group.selected = selected;
        }
    }

    /**
     * 全选
     */
    public void selectAll() {
        for (ShopGroup group : groupItems.keySet()) {
            group.selected = true;
        }
        // Items only take their state from the groups through this call; without it the item
        // flags, and the totals built on them, would stay as they were.
        propagateGroupSelection();
    }

    /**
     * 全不选
     */
    public void deselectAll() {
        for (ShopGroup group : groupItems.keySet()) {
            group.selected = false;
        }
        propagateGroupSelection();
    }

    /**
     * 是否全选
     * @return true == 已全选
     */
    public boolean isAllSelected() {
        // Only the group flags are read here, so after item-level changes refreshGroupSelection
        // has to run first for the answer to follow the items.
        for (ShopGroup group : groupItems.keySet()) {
            if (!group.selected) {
                return false;
            }
        }
        return true;
    }

    /**
     * 计算选中项的总价
     */
    public double getSelectedTotal() {
        double total = 0.0d;
        for (ShopGroup group : groupItems.keySet()) {
            for (SelectableItem item : groupItems.get(group)) {
                if (item.selected) {
                    // Adds goods.latitude times quantity for each selected item; for example,
                    // latitude 2.5 with quantity 3 adds 7.5.
                    total += (item.goods.latitude * item.quantity);
                }
            }
        }
        return total;
    }

    /**
     * 计算被选中的子项数目
     */
    public int countSelected() {
        int selectedCount = 0;
        for (ShopGroup group : groupItems.keySet()) {
            for (SelectableItem item : groupItems.get(group)) {
                if (item.selected) {
                    selectedCount++;
                }
            }
        }
        return selectedCount;
    }

    /**
     * 获取被选中的子项
     */
    public List<SelectableItem> getSelectedItems() {
        List<SelectableItem> items = new ArrayList<>();
        for (ShopGroup group : groupItems.keySet()) {
            for (SelectableItem item : groupItems.get(group)) {
                if (item.selected) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * 删除被选择的分组项
     */
    public void removeSelectedItems() {
        List<ShopGroup> emptyGroups = new ArrayList<>();
        List<SelectableItem> groups; // 分组的子项
        for (ShopGroup group : groupItems.keySet()) {
            groups = groupItems.get(group);
            // Walking the indexes downward means a removal cannot shift elements that have not
            // been checked yet.
            for (int i = groups.size() - 1; i >= 0; --i) {
                if (groups.get(i).selected) {
                    groups.remove(i);
                }
            }
            if (groups.size() == 0) {
                emptyGroups.add(group);
            }
        }
        // Empty groups are removed only after the key loop ends, because removing from the map
        // while iterating its key set throws ConcurrentModificationException.
        for (ShopGroup emptyGroup : emptyGroups) {
            groupItems.remove(emptyGroup);
        }
    }
}
