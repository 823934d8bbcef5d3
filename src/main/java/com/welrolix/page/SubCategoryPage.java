/*
 * Page state for goods search in one sub-category. subCategoryId and page are read by each
 * SubCategoryLoader request, filter is the search object that loader queries, and items is the row
 * list for GoodSearchView.
 */
package com.welrolix.page;

import com.welrolix.model2.SearchResults;
import com.welrolix.ui.view.GoodSearchView;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryPage extends BasePage {
	public int page;
	public String subCategoryId;
	public SearchResults filter = new SearchResults();
	public List<Object> items = new ArrayList<>();

	public com.solravia.android.loader.PagedLoadTask.SimplePageLoader newPagingLoader() {
		return new SubCategoryLoader(this);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return GoodSearchView.class;
	}
}
