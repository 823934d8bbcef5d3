/*
 * Page model for GoodsSelectView that lists a shop's goods as checkable rows and writes the
 * checked subset back to that shop. setCategory must run first. getSelectedGoods casts every row
 * to CheckableDataCellModel, and save uses category.
 */
package com.welrolix.page;

import com.welrolix.model.CheckableDataCellModel;
import com.welrolix.model2.Goods;
import com.welrolix.model2.Order;
import com.welrolix.ui.view.GoodsSelectView;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

/** 选择商品列表中地页面 */
public class SelectableCategoryModel extends BasePage {
    public Order category;
    public List<Object> items = new ArrayList<>();

    public void setCategory(Order category) {
        this.category = category;
        items.clear();
        for (Goods goods : category.getShop().getGoods()) {
            CheckableDataCellModel cellModel =
                    new CheckableDataCellModel();
            cellModel.data = goods;
            items.add(cellModel);
        }
    }

    public List<Goods> getSelectedGoods() {
        List<Goods> selectedGoods = new ArrayList<>();
        // Every row comes from setCategory, so the cast holds; rows keep their order, so with
        // three goods and the second and third checked the result is those two in that order.
        for (CheckableDataCellModel cellModel : (List<CheckableDataCellModel>) (List) items) {
            if (cellModel.selected) {
                selectedGoods.add(cellModel.data);
            }
        }
        return selectedGoods;
    }

    public Order save() {
        category.getShop().replaceGoods(getSelectedGoods());
        return category;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return GoodsSelectView.class;
    }
}
