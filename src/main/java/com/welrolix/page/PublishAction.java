/*
 * Posts a reply with the given content, then puts the returned comment at the top of the page's
 * list.
 */
package com.welrolix.page;

import com.welrolix.model2.Comment;
import com.solravia.android.loader.WorkTask;

class PublishAction implements WorkTask.Worker {
    final PostListPage page;
    final String content;
    PublishAction(PostListPage page, String content) {
        this.page = page;
        this.content = content;
    }

    @Override
    public void doWork(WorkTask t) {
        try {
            t.notifyStart("正在发布...");
            // Kind 11, addressed by the type id of the loaded detail, the same target that
            // PostListPager reads from.
            Comment add = page.pageInfo.replyComment(11, page.detail.source.getTypeId(),
                content);
            // This runs only after the reply succeeds, so a failed publish adds no row and keeps
            // the count.
            page.addItem(add);
            t.notifySuccess("发布完成");
        } catch (Exception e) {
            t.notifyFailure(e.getMessage());
        }
    }
}
