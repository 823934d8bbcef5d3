/*
 * Address book search row for AddressBookSearchCell with a display text and a User that starts as
 * a new instance rather than null.
 */
package com.welrolix.model;

import com.welrolix.model2.User;
import com.welrolix.ui.cell.AddressBookSearchCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class SettingsItem extends BaseItem {
	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return AddressBookSearchCell.class;
	}

	public User settings = new User();
	public String text;
}
