/*
 * Worker that loads the first page of trades for CommentListPage and groups them into FilteredList
 * rows. On a non-reload run it also adds one TagItem per sort type to items. It then resets the
 * query, fetches page 1 with 20 trades, clears rows and places each trade into the first list that
 * takes it, or into a new month group.
 */
package com.welrolix.page;

import com.welrolix.model2.MonthlyTrades;
import com.welrolix.model2.Trade;
import com.welrolix.model2.TradeSortType;
import com.welrolix.model.FilteredList;
import com.welrolix.model.TagItem;
import com.solravia.android.loader.WorkTask;

import java.util.List;

class CommentListLoader implements WorkTask.Worker {
    final CommentListPage page;
    final boolean reload;

    CommentListLoader(CommentListPage outer, boolean reload) {
        page = outer;
        this.reload = reload;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在加载...");

            // Tabs are added only when reload is false, and items is not cleared first.
            if (!reload) {
                for (TradeSortType sortType : page.pager.loadSortTypes()) {
                    page.items.add(new TagItem(sortType));
                }
            }

            // The reset runs before the fetch so the load starts from page 1 under the current
            // filter.
            page.query.reset();
            List<Trade> trades = page.query.loadTrades(1, 20);

            page.rows.clear();

            for (Trade current : trades) {
                boolean added = false;

                // A list whose accepts returns true ends the search, and the trade counts as
                // already placed; otherwise addIfAccepted is tried, and a true result also ends
                // the search.
                for (FilteredList filteredList : (List<FilteredList>) (List) page.rows) {
                    if (filteredList.accepts(current)) {
                        added = true;
                        break;
                    }

                    added = filteredList.addIfAccepted(current);

                    if (added) {
                        break;
                    }
                }

                // No list took the trade, so a new group is built from its group key, title and
                // summary and holds the trade.
                if (!added) {
                    MonthlyTrades month = new MonthlyTrades(current.getGroupKey(), current.getGroupTitle(), current.getGroupSummary());
                    FilteredList monthList = new FilteredList(month);
                    monthList.addIfAccepted(current);
                    page.rows.add(monthList);
                }
            }

            task.notifySuccess("加载成功");
        } catch (Exception e) {
            // Any exception, including a failing cast of a row to FilteredList, is reported with
            // its message.
            task.notifyFailure(e.getMessage());
        }
    }
}
