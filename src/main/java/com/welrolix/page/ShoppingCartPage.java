/*
 * State for the shopping cart: cart holds the loaded selection model, and items holds the sections
 * shown by ShopCarView. The load worker fills both. The delete worker removes the selected goods
 * and rebuilds items. The modify worker sends quantities without touching items.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.task.LoadCartTask;
import com.welrolix.model2.GroupSelection;
import com.welrolix.ui.view.ShopCarView;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面
 */
public class ShoppingCartPage extends BasePage {
    public List<Object> items = new ArrayList<Object>(); // 展示的购物车信息，每个店铺一个ProductSection
    /**
     * Starts null. Of the code here, only CartLoadSource assigns it, and the delete and modify
     * workers read it directly.
     */
    public GroupSelection cart;
    public boolean selectedAll;
    public boolean editMode;

    @Override public Class<? extends ItemConsumer> getConsumerType() {return ShopCarView.class;}
    public WorkTask.Worker createLoadTask() {
        return new LoadCartTask().setPipe(new CartLoadSource(this));
    }

    public WorkTask.Worker createDeleteTask() {
        return new DeleteCartItemsTask(this);
    }

    public WorkTask.Worker createModifyTask() {
        return new ModifyCartItemsTask(this);
    }
}
