/*
 * Goods search result for ShopSearchGoodCell; stats starts as a new Goods, so it is non-null until
 * a caller replaces it.
 */
package com.welrolix.model;

import com.welrolix.model2.Goods;
import com.welrolix.ui.cell.ShopSearchGoodCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class PriceItem extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return ShopSearchGoodCell.class;
	}

	public Goods stats = new Goods();
}
