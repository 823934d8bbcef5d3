package com.welrolix.page;

import com.welrolix.model2.Goods;
import com.welrolix.model2.GoodsListLoader;
import com.welrolix.model2.GrowNoteService;
import com.welrolix.ui.view.FarmRecordForGoodView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of a goods screen whose notes are grouped by grow date. orders and titles hold
 * the user's goods and their cover values at matching indexes. selected is the goods whose notes
 * rows shows. OrderLoader fills all of these, OrderMoreLoader reloads rows for selected, and
 * createPageLoader returns a ListPageLoader.
 */
public class OrderListPage extends BasePage {
    public Goods selected;
    public GoodsListLoader request = new GoodsListLoader();
    public GrowNoteService pager = new GrowNoteService();
    public List<Goods> orders = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public List<Object> rows = new ArrayList<>();

    public WorkTask.Worker createLoader() {
        return new OrderLoader(this);
    }

    public WorkTask.Worker createMoreLoader() {
        return new OrderMoreLoader(this);
    }

    public PagedLoadTask.PageLoader createPageLoader() {
        return new ListPageLoader(this);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return FarmRecordForGoodView.class;
    }
}
