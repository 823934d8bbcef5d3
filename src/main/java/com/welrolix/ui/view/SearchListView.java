/*
 * Shows the search results of an ItemListPage and opens AnBoDetailActivity for a tapped row.
 * bindData rebuilds the page's items before each bind, and the click listener reads
 * owner.data.items, so taps index the list that was bound last.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.model.ChildrenGroup;
import com.welrolix.page.ItemListPage;
import com.welrolix.ui.activity.AnBoDetailActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/** 安博搜索结果列表View */
@Layout(id = R.layout.view_search_list)
public class SearchListView extends BaseView {
	@ViewById(id = R.id.searchLV)
	private ListView listView;

	/**
	 * Read by the click listener to map row positions to items.
	 */
	ItemListPage data;

	private DataListAdapter adapter;

	public SearchListView(Context context) {
		super(context);
		init();
	}

	public SearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Runs from both constructors, so listView must already be injected when the base constructor
	 * returns.
	 */
	private void init() {
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}

	/**
	 * The loader fills only the repository, so the rows are rebuilt here before binding.
	 */
	@Override
	public void bindData(Object data) {
		this.data = (ItemListPage) data;
		this.data.refreshItems();
		// The adapter is created once over this.data.items; later binds only notify it, so it
		// keeps the list it was first given.
		if (adapter == null) {
			adapter = new DataListAdapter(this.data.items);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 打开点击的安博详情
	 */
	static class SearchItemClickListener implements AdapterView.OnItemClickListener {
		final SearchListView owner;

		SearchItemClickListener(SearchListView owner) {
			this.owner = owner;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle bundle = new Bundle();
			// position indexes owner.data.items directly; each item must be a ChildrenGroup, and
			// its source id is passed as "anbo_id".
			bundle.putString("anbo_id", ((ChildrenGroup) owner.data.items.get(position)).source.getId());
			ActivityLauncher.startActivity(AnBoDetailActivity.class, -1, bundle);
		}
	}
}
