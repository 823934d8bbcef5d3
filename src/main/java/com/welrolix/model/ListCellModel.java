/*
 * Row item for ShopCell that turns a list of Goods into CouponCellModel children that share one
 * key.
 */
package com.welrolix.model;

import com.welrolix.model2.Goods;
import com.welrolix.ui.cell.ShopCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.util.LinkedList;
import java.util.List;

public class ListCellModel extends BaseItem {
    public List<Object> items = new LinkedList<Object>();

    /**
     * Children keep the input order; an empty list gives no children, and a null list throws
     * NullPointerException in the loop.
     */
    public ListCellModel(String key, List<Goods> items) {
        for (Goods item : items) {
            this.items.add(new CouponCellModel(key, item));
        }
    }

    public ListCellModel(List<Goods> items) {
        this(null, items);
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return ShopCell.class;
    }
}
