package com.welrolix.page;

import com.welrolix.model2.SearchResults;
import com.welrolix.ui.view.SubCategoryView;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryPage extends BasePage {
	/**
	 * Passed to searchGoods alongside the loader's own page argument; the two are separate values.
	 */
	public int page;
	public String subCategoryId;
	public SearchResults filter = new SearchResults();
	public List<Object> items = new ArrayList<>();

	public com.solravia.android.d.e_2.c_2 newPagingLoader() {
		return new SubCategoryLoader(this);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.g.b_2> a() {
		return SubCategoryView.class;
	}
}
