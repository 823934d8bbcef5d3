/*
 * Worker that runs one keyword search on AllSearchData and rebuilds its seven result lists. Each
 * list wraps every hit, together with the keyword, in the cell model for that kind of result. When
 * the total count is zero it throws before touching the lists, so they keep their previous
 * contents and the task reports failure.
 */
package com.welrolix.page;

import com.welrolix.model2.Activity2;
import com.welrolix.model2.BlogDraft;
import com.welrolix.model2.Goods;
import com.welrolix.model2.LessonRoom;
import com.welrolix.model2.NoteResult;
import com.welrolix.model2.Shop;
import com.welrolix.model2.User;
import com.welrolix.model.CategoryItem;
import com.welrolix.model.ChildrenGroup;
import com.welrolix.model.CommentItemCellModel;
import com.welrolix.model.CouponCellModel;
import com.welrolix.model.LabelItem;
import com.welrolix.model.LessonSearchItem;
import com.welrolix.model.StyleGroup;
import com.solravia.android.loader.WorkTask;

class SearchTask implements WorkTask.Worker {
    final AllSearchData page;

    SearchTask(AllSearchData outer) {
        page = outer;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在搜索...");

            page.repository.searchAll(page.keyword);

            if (page.repository.getTotalCount() == 0) {
                throw new Exception("搜索结果为空");
            }

            // Each list is cleared and refilled under its own lock, so a reader that locks the
            // same list never sees it half filled.
            synchronized (page.users) {
                page.users.clear();

                for (User user : page.repository.getUsers()) {
                    page.users.add(new LabelItem(page.keyword, user));
                }
            }

            // The lists are locked one after another, so a reader can see new users alongside old
            // activities until the loop reaches them.
            synchronized (page.activities) {
                page.activities.clear();

                for (Activity2 article : page.repository.getActivities()) {
                    page.activities.add(new CategoryItem(page.keyword, article));
                }
            }

            synchronized (page.anbos) {
                page.anbos.clear();

                for (BlogDraft blog : page.repository.getBlogs()) {
                    page.anbos.add(new ChildrenGroup(page.keyword, blog));
                }
            }

            synchronized (page.notes) {
                page.notes.clear();

                for (NoteResult n : page.repository.getNotes()) {
                    page.notes.add(new CommentItemCellModel(page.keyword, n));
                }
            }

            synchronized (page.lessons) {
                page.lessons.clear();

                for (LessonRoom lesson : page.repository.getLessons()) {
                    page.lessons.add(new LessonSearchItem(page.keyword, lesson));
                }
            }

            synchronized (page.shops) {
                page.shops.clear();

                for (Shop shop : page.repository.getShops()) {
                    page.shops.add(new StyleGroup(page.keyword, shop));
                }
            }

            synchronized (page.goods) {
                page.goods.clear();

                for (Goods goods : page.repository.getGoods()) {
                    page.goods.add(new CouponCellModel(page.keyword, goods));
                }
            }

            task.notifySuccess("搜索成功");
        } catch (Exception e) {
            // A failure part way through leaves the lists already rebuilt with new results and the
            // rest with old ones.
            task.notifyFailure(e.getMessage());
        }
    }
}
