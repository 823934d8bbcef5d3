/*
 * OrderLoader and OrderMoreLoader call groupAll and then markEdges on the same flat list, which
 * mixes headers and rows. markEdges must follow groupAll, because it reads the finished positions
 * and each group's children. It sets checked on a header only when that header is the first entry,
 * and it flags the last row of every group.
 */
package com.welrolix.presentation.grouping;

import com.welrolix.model2.GrowNote;
import com.welrolix.model.GrowNoteGroupCellModel;
import com.welrolix.model.OptionRow;

import java.util.Iterator;
import java.util.List;

/**
 * Groups GrowNote rows under GrowNoteGroupCellModel headers keyed by getGrowDate(), in
 * first-seen order; each row follows its header in the list.
 */
public class CategoryGrouper {
    //将带回的item过滤分组
    public void groupAll(List<GrowNote> source, List<Object> out) {
        for (GrowNote item : source) addItem(item, out);
    }

    private void addItem(GrowNote item, List<Object> list) {
        // The group is found or created before the row is added, so its header is already in the
        // list when the insert index is computed.
        GrowNoteGroupCellModel group = findGroup(list, item);

        OptionRow row = new OptionRow(item);
        group.children.add(row);
        // The row goes right after the header and the group's earlier rows: a header at index 4
        // with 2 rows makes children size 3, so the row goes in at 7.
        list.add(list.indexOf(group) + group.children.size(), row);
    }

    //未找到相应的组则新建
    private GrowNoteGroupCellModel findGroup(List<Object> list, GrowNote growNote) {
        // Rows (OptionRow) between the headers are skipped.
        Iterator iterator = list.iterator();

        Object obj;
        do {
            if (!iterator.hasNext()) {
                GrowNoteGroupCellModel newGroup = new GrowNoteGroupCellModel(growNote.getGrowDate());//新建组
                list.add(newGroup);
                return newGroup;
            }
            obj = iterator.next();
        } while(!(obj instanceof GrowNoteGroupCellModel) || !((GrowNoteGroupCellModel)obj).title.equals(growNote.getGrowDate()));
        return (GrowNoteGroupCellModel)obj;
    }

    public void markEdges(List<Object> groups) {
        for (int i = 0; i < groups.size(); ++i) {
            // Rows are skipped, so only headers are marked.
            if (!(groups.get(i) instanceof GrowNoteGroupCellModel)) continue;
            GrowNoteGroupCellModel group = (GrowNoteGroupCellModel) groups.get(i);

            // Only a header at index 0 is checked; a list starting with a row has no checked
            // header.
            group.checked = i == 0;

            for (int j = 0; j < group.children.size(); ++j) {
                OptionRow child = (OptionRow) group.children.get(j);

                // Only the last child is flagged: 3 children give false, false and true.
                child.expanded = j == group.children.size() - 1;
            }
        }
    }
}
