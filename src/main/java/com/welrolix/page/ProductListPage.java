/*
 * State for a product list filtered by keyword and type. The first-page task stores keyword and
 * typeId and fills rows. The paged loader reads those same fields to fetch later pages through the
 * shared api. Both paths turn goods into display rows through appendRows.
 */
package com.welrolix.page;

import com.welrolix.model.ListCellModel;
import com.welrolix.model2.Goods;
import com.welrolix.model2.GoodsListLoader;
import com.welrolix.ui.view.ShopCategoryView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

public class ProductListPage extends BasePage {
    public List<Object> rows = new ArrayList<>();
    public String keyword;
    public int typeId;
    public GoodsListLoader api = new GoodsListLoader();

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ShopCategoryView.class;
    }

    public WorkTask.Worker createPageTask(String string, int index) {
        return new LoadPageTask(this, string, index);
    }

    public PagedLoadTask.PageLoader createLoader() {
        return new ListLoader(this);
    }

    /**
     * Pairs the goods two per row. For example, five goods give rows [0,1], [2,3] and [4]; an
     * empty list adds nothing.
     */
    void appendRows(List<Goods> goodsList, List<Object> rows) {
        for (int i = 0; i < goodsList.size(); i = i + 2) {
            List<Goods> singleRow = new ArrayList<Goods>();
            singleRow.add(goodsList.get(i));
            if (i + 1 < goodsList.size()) {
                singleRow.add(goodsList.get(i + 1));
            }
            rows.add(new ListCellModel(singleRow));
        }
    }
}
