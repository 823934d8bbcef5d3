/*
 * Serializable list item holding a BankCard for PickBankCardCell, initialised to an empty BankCard
 * so data starts non-null.
 */
package com.welrolix.model;

import com.welrolix.model2.BankCard;
import com.welrolix.ui.cell.PickBankCardCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.Serializable;

public class BankCardPickCellModel extends BaseItem implements Serializable {

    public BankCard data = new BankCard();

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return PickBankCardCell.class;
    }
}
