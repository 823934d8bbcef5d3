/*
 * List item pairing an optional key with a Goods for GoodCell.
 */
package com.welrolix.model;

import com.welrolix.model2.Goods;
import com.welrolix.ui.cell.GoodCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class CouponCellModel extends BaseItem {
    public String key;
    public Goods item;

    /**
     * Both shorter constructors delegate to the two-argument one, so key and item default to null;
     * ListCellModel sets the key on every item it wraps.
     */
    public CouponCellModel() {
        this(null, null);
    }

    public CouponCellModel(Goods item) {
        this(null, item);
    }

    public CouponCellModel(String key, Goods item) {
        this.key = key;
        this.item = item;
    }

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return GoodCell.class;
    }
}
