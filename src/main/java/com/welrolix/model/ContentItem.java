/*
 * Wraps one goods record and a visibility flag for UserInfoGoodCell; RowList creates these with
 * visible set to true for each goods entry of a shop.
 */
package com.welrolix.model;

import com.welrolix.model2.Goods;
import com.welrolix.ui.cell.UserInfoGoodCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class ContentItem extends BaseItem {
	public Goods content;
	public boolean visible;

	public ContentItem(Goods content, boolean visible) {
		this.content = content;
		this.visible = visible;
	}

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return UserInfoGoodCell.class;
	}
}
