/*
 * Search results list backed by a GoodsListPage. The first bindData creates the adapter over the
 * page's items list. Later calls refresh the page and notify the existing adapter.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.GoodsListPage;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/** 搜索结果列表View */
@Layout(id = R.layout.view_notesearch)
public class NoteSearchView extends BaseView {
	@ViewById(id = R.id.noteLV)
	private ListView listView;

	GoodsListPage data;

	private DataListAdapter adapter;

	public NoteSearchView(Context context) {
		super(context);
		init(context);
	}
	public NoteSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Item taps go to NoteSearchItemClickListener, which receives this view.
		listView.setOnItemClickListener(new NoteSearchItemClickListener(this));
	}

	@Override
	public void bindData(Object data) {
		this.data = (GoodsListPage) data;
		// refreshItems runs before the adapter is built or notified, so the list shows the
		// refreshed items.
		this.data.refreshItems();
		if (adapter == null) {
			adapter = new DataListAdapter(this.data.items);
			listView.setAdapter(adapter);
		} else {
			// notifyDataSetChanged redraws from the list the adapter was built with at the first
			// bind.
			adapter.notifyDataSetChanged();
		}
	}

}
