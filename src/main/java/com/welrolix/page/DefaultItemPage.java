/*
 * Page whose items list starts with one disabled FileItem, added in the constructor;
 * FoodLicenseView consumes it.
 */
package com.welrolix.page;

import com.welrolix.model.FileItem;
import com.welrolix.ui.view.FoodLicenseView;

import java.util.ArrayList;
import java.util.List;

public class DefaultItemPage extends BasePage {
	public List<Object> items = new ArrayList<>();

	public DefaultItemPage() {
		FileItem item = new FileItem();
		item.enabled = false;
		items.add(item);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return FoodLicenseView.class;
	}
}
