/*
 * State for a trade list screen with sort tabs. query fetches trades, pager holds the sort types
 * and the selected one, rows holds FilteredList groups, and items holds the tab entries.
 * createLoader gives the first-page worker and createPageLoader the paging one. selectTab followed
 * by applyFilter passes the chosen sort type to query before the next load.
 */
package com.welrolix.page;

import com.welrolix.model2.TradeManager;
import com.welrolix.model2.TradeSortTypeManager;
import com.welrolix.ui.view.CommissionDetailsView;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.extends_ui.item.TypedItemSource;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

public class CommentListPage extends BasePage {
    public TradeManager query = new TradeManager();
    public TradeSortTypeManager pager = new TradeSortTypeManager();
    public List<Object> rows = new ArrayList<>();
    public List<ConsumerTypeProvider> items = new ArrayList<>();

    public WorkTask.Worker createLoader(boolean isRequestData) {
        return new CommentListLoader(this, isRequestData);
    }

    public PagedLoadTask.SimplePageLoader createPageLoader() {
        return new CommentPageLoader(this);
    }

    /**
     * Sums the children of every group, so headers are not counted: two groups of 3 and 5 trades
     * give 8.
     */
    public int countRows() {
        int count = 0;

        // Every row must be a TypedItemSource, or the loop throws ClassCastException.
        for (TypedItemSource row : (List<TypedItemSource>) (List) rows) {
            count += row.getItems().size();
        }

        return count;
    }

    public void selectTab(int index) {
        pager.setSortTypeSelected(index, true);
    }

    public void applyFilter() {
        query.setType(pager.getSelectedSortType());
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return CommissionDetailsView.class;
    }
}
