package com.welrolix.model;

import com.welrolix.data.bean.Content;
import com.welrolix.ui.cell.BankCardCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.Serializable;

/**
 * Serializable item drawn by BankCardCell. content starts as a fresh Content.
 */
public class ContentHolder extends BaseItem implements Serializable {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return BankCardCell.class;
	}

	public Content content = new Content();
}
