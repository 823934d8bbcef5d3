/*
 * Deletes the photos selected on the album page. Every item whose enabled flag is set is sent to
 * the server by album id and then removed from the page's list.
 */
package com.welrolix.page;

import com.welrolix.model.FilterOption;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

class AlbumDeleteTask implements WorkTask.Worker {
    final AlbumPage page;

    AlbumDeleteTask(AlbumPage page) {
        this.page = page;
    }

    @Override
    public void doWork(WorkTask workTask) {
        try {
            workTask.notifyStart("正在删除...");
            List<FilterOption> selected = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (FilterOption option : (List<FilterOption>) (List) page.items) {
                if (option.enabled) {
                    selected.add(option);
                    ids.add(option.model.getAlbumId());
                }
            }
            // With nothing selected the server is never called, and the failure message says no
            // photo was chosen.
            if (ids.size() == 0) {
                throw new Exception("未选择相片");
            }
            page.albumApi.deleteAlbumPhotos(ids);
            // Local items are removed only after deleteAlbumPhotos returns; if that call throws,
            // the list is left unchanged.
            page.items.removeAll(selected);
            workTask.notifySuccess("删除完成");
        } catch (Exception e) {
            workTask.notifyFailure(e.getMessage());
        }
    }
}
