package com.welrolix.model;

import com.welrolix.model2.BankCard;
import com.welrolix.ui.cell.BankCardCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.Serializable;

/**
 * Serializable item drawn by BankCardCell. content starts as a fresh BankCard.
 */
public class ContentHolder extends BaseItem implements Serializable {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return BankCardCell.class;
	}

	public BankCard content = new BankCard();
}
