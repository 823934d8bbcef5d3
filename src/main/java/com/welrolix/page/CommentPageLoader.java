/*
 * Paging loader for CommentListPage that fetches one page of trades and groups them into
 * FilteredList month groups, in the same way CommentListLoader handles page 1. In mode 1 it groups
 * into the pageList passed in by PagedLoadTask; in any other mode it groups straight into
 * page.rows. After grouping it sets the task's total from query.
 */
package com.welrolix.page;

import com.welrolix.model2.MonthlyTrades;
import com.welrolix.model2.Trade;
import com.welrolix.model.FilteredList;
import com.solravia.android.loader.PagedLoadTask;

import java.util.List;

class CommentPageLoader extends PagedLoadTask.SimplePageLoader {
    final CommentListPage page;

    CommentPageLoader(CommentListPage outer) {
        page = outer;
    }

    @Override
    protected void loadPage(PagedLoadTask task, int pageIndex, int pageSize, List<Object> pageList) throws Exception {
        List<Trade> trades = page.query.loadTrades(pageIndex, pageSize);

        for (Trade current : trades) {
            List<Object> target;

            // The mode is checked for each trade, but every trade of one call goes to the same
            // target.
            if (task.getMode() == 1) {
                target = pageList;
            } else {
                target = page.rows;
            }

            boolean areaAccepts = false;

            for (Object aTarget : target) {
                FilteredList filteredList = (FilteredList)aTarget;

                // A list that accepts the trade ends the search without adding it; otherwise
                // addIfAccepted is tried, and a true result also ends the search.
                if (filteredList.accepts(current)) {
                    areaAccepts = true;
                    break;
                }

                areaAccepts = filteredList.addIfAccepted(current);

                if (areaAccepts) {
                    break;
                }
            }

            // In mode 1 a new group only looks at groups in this page's list, so a month can get a
            // second group across pages.
            if (!areaAccepts) {
                MonthlyTrades month = new MonthlyTrades(current.getGroupKey(), current.getGroupTitle(), current.getGroupSummary());
                FilteredList month2 = new FilteredList(month);
                month2.addIfAccepted(current);
                target.add(month2);
            }
        }

        // Read after loadTrades, so it reflects the count that call left in query.
        task.setTotalCount(page.query.getTotalCount());
    }
}
