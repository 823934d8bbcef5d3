/*
 * User search result row for UserSearchCell that pairs a label string with a User; the no-argument
 * constructor leaves both null.
 */
package com.welrolix.model;

import com.welrolix.model2.User;
import com.welrolix.ui.cell.UserSearchCell;
import com.solravia.android.extends_ui.item.ItemConsumer;

public class LabelItem extends BaseItem {

	public LabelItem() {
	}

	public LabelItem(String label, User config) {
		this.label = label;
		this.config = config;
	}

	public User config;
	public String label;

	@Override
	public Class<? extends ItemConsumer> getConsumerType() {
		return UserSearchCell.class;
	}
}
