/*
 * Groups ItemDetail entries by getSubtitle into ExpandableGroupCellModel headers, in first-seen
 * order. Unlike CategoryGrouper, the out list holds only headers, and each item goes into its
 * group's children as a PreviewRow. markEdges then checks the first header and flags the last
 * child of each group.
 */
package com.welrolix.presentation.grouping;

import com.welrolix.model2.ItemDetail;
import com.welrolix.model.ExpandableGroupCellModel;
import com.welrolix.model.PreviewRow;

import java.util.Iterator;
import java.util.List;

public class TagGrouper {
    public void groupAll(List<ItemDetail> source, List<Object> out) {
        for (ItemDetail item : source) addItem(item, out);
    }

    private void addItem(ItemDetail item, List<Object> list) {
        ExpandableGroupCellModel group = findGroup(list, item);
        group.children.add(new PreviewRow(item));
    }

    private ExpandableGroupCellModel findGroup(List<Object> list, ItemDetail item) {
        Iterator iterator = list.iterator();

        Object obj;
        do {
            if (!iterator.hasNext()) {
                ExpandableGroupCellModel newGroup = new ExpandableGroupCellModel(item.getSubtitle());//新建组
                list.add(newGroup);
                return newGroup;
            }

            obj = iterator.next();
        } while(!((ExpandableGroupCellModel)obj).title.equals(item.getSubtitle()));

        return (ExpandableGroupCellModel)obj;
    }

    public void markEdges(List<Object> groups) {
        for (int i = 0; i < groups.size(); ++i) {
            // The same rule holds here, since no entry is skipped before the cast.
            ExpandableGroupCellModel group = (ExpandableGroupCellModel) groups.get(i);

            group.checked = i == 0;

            for (int j = 0; j < group.children.size(); ++j) {
                PreviewRow child = (PreviewRow) group.children.get(j);

                // For a group with 2 children, the first gets false and the second true; an empty
                // group sets nothing.
                child.expanded = j == group.children.size() - 1;
            }
        }
    }
}
