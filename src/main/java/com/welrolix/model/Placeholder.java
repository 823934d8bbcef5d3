/*
 * Item with no fields whose only role is to make MyActivityCell render a row.
 */
package com.welrolix.model;

import com.welrolix.ui.cell.MyActivityCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class Placeholder extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return MyActivityCell.class;
	}
}
