package com.welrolix.page;

import com.welrolix.ui.view.KeywordListView;

import java.util.ArrayList;
import java.util.List;

public class KeywordListPage extends BasePage {
	/**
	 * KeywordLoadTask appends to this list in server order.
	 */
	public List<String> keywords = new ArrayList<>();

	public com.solravia.android.d.a_2.b_2 newLoadTask() {
		return new KeywordLoadTask(this);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.g.b_2> a() {
		return KeywordListView.class;
	}
}
