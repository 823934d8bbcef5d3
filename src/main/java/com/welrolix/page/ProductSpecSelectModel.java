/*
 * Page model for ShopPickView that pairs a ShopManager with the rows it renders and the current
 * selection. The load worker and search both fill specItems from that manager. selectSpec asks the
 * manager for the shop at a row index and keeps it as selected.
 */
package com.welrolix.page;

import com.welrolix.model.WithdrawCellModel;
import com.welrolix.model2.Shop;
import com.welrolix.model2.ShopManager;
import com.welrolix.ui.view.ShopPickView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

public class ProductSpecSelectModel extends BasePage {
    public ShopManager filter = new ShopManager();
    public List<Object> specItems = new ArrayList<>();
    public Shop selected;

    public ProductSpecSelectModel(Shop selected) {
        this.selected = selected;
    }

    public void selectSpec(int index) {
        selected = filter.selectShopAt(index);
    }

    public WorkTask.Worker createLoadTask() {
        return new ProductSpecLoadTask(this);
    }

    /**
     * Unlike the load worker, search clears the rows first, so the list shows only the matches for
     * keyword.
     */
    public void search(String keyword) {
        List<Shop> shops = filter.searchShops(keyword);
        specItems.clear();
        for (Shop shop : shops) {
            specItems.add(new WithdrawCellModel(shop));
        }
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ShopPickView.class;
    }
}
