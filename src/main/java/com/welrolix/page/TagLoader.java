package com.welrolix.page;

import com.welrolix.model2.BlogTag;
import com.welrolix.model.PayloadItem;
import com.solravia.android.loader.WorkTask;

import java.util.List;

/**
 * Worker that gets tags from TagPickerPage's HotTagSelector, passing in targetList. On a non-empty
 * result it stores them in page.tags and adds one PayloadItem per tag to page.items.
 */
class TagLoader implements WorkTask.Worker {
    final TagPickerPage page;
    final List targetList;

    TagLoader(TagPickerPage outer, List list) {
        page = outer;
        targetList = list;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");
            List<BlogTag> tagsList = page.selection.refreshTagsKeepingSelection(targetList);

            // An empty result is reported as a failure without throwing, and tags and items stay
            // unchanged.
            if (tagsList.size() == 0) {
                task.notifyFailure("没有标签");
            } else {
                page.tags = tagsList;

                for (BlogTag tag : page.tags) {
                    PayloadItem item = new PayloadItem();
                    item.payload = tag;
                    // items is appended to and never cleared, so a second successful run adds a
                    // second set of entries.
                    page.items.add(item);
                }

                task.notifySuccess("加载成功");
            }
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
