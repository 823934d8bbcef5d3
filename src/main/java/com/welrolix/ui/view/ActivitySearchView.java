/*
 * Shows a list of CategoryPage items. The constructors create a DataListAdapter and attach it,
 * together with an item-click listener, to the injected ListView. setData then takes a page,
 * reloads its items and pushes them into that adapter.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.CategoryPage;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_activitysearch)
public class ActivitySearchView extends BaseView {
    @ViewById(id = R.id.contentFL)
    private FrameLayout contentLayout;
    @ViewById(id = R.id.activityPRLV)
    private ListView listView;
    private com.solravia.android.extends_ui.controls.DataListAdapter adapter;
    CategoryPage viewModel;

    public ActivitySearchView(Context context) {
        super(context);
        init(context);
    }

    public ActivitySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this after super(...). It uses listView, so the injected view must
     * already be bound by then.
     */
    private void init(Context context) {
        adapter = new com.solravia.android.extends_ui.controls.DataListAdapter();
        listView.setAdapter(adapter);
        // ActivitySearchItemClickListener gets this view and reads page on item clicks.
        listView.setOnItemClickListener(new ActivitySearchItemClickListener(this));
    }

    @Override
    public void setData(Object data) {
        // The cast is unchecked, so data must be a CategoryPage. reloadItems runs before
        // adapter.setData so the adapter receives the refreshed items list, and
        // notifyDataSetChanged then redraws the rows.
        viewModel = (CategoryPage) data;
        viewModel.reloadItems();
        adapter.setData(viewModel.items);
        adapter.notifyDataSetChanged();
    }
}
