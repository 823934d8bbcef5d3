/*
 * State for browsing one shop's goods. The search task sets page and filter, then adds the first
 * 20 goods to results and rows. The paged loader uses filter's shop id and page to fetch later
 * pages. Rows hold two goods each, built by appendRows.
 */
package com.welrolix.page;

import com.welrolix.model.ListCellModel;
import com.welrolix.model2.Goods;
import com.welrolix.model2.GoodsListLoader;
import com.welrolix.model2.Shop;
import com.welrolix.ui.view.ShopDetailsView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchPage extends BasePage {
    public List<Object> rows = new ArrayList<>();
    public List<Goods> results = new ArrayList<>();
    public int page;
    /**
     * Set by the search task. The paged loader calls getShopId on it, so the search task must run
     * first.
     */
    public Shop filter;
    public GoodsListLoader api = new GoodsListLoader();

    @Override public Class<? extends ItemConsumer> getConsumerType() {return ShopDetailsView.class;}
    public WorkTask.Worker createSearchTask(String string, int integer) {
        return new SearchPageTask(this, integer, string);
    }

    public PagedLoadTask.PageLoader createLoader() {
        return new SearchLoader(this);
    }

    /**
     * Same pairing as the product list: three goods give rows [0,1] and [2], and an empty list
     * adds nothing.
     */
    void appendRows(List<Goods> results, List<Object> rows) {
        for (int i = 0; i < results.size(); i = i + 2) {
            List<Goods> singleRow = new ArrayList<Goods>();
            singleRow.add(results.get(i));
            if (i + 1 < results.size()) {
                singleRow.add(results.get(i + 1));
            }
            rows.add(new ListCellModel(singleRow));
        }
    }
}
