/*
 * Shows search history in a list backed by a SearchHistoryPage, asking the model to refresh its
 * list on every bind. The adapter is created once over searchModel.results; later binds only
 * notify it.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.SearchHistoryPage;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

@Layout(id = R.layout.view_shopsearch)
public class ShopSearchView extends BaseView {

    @ViewById(id = R.id.shopLV)                     private ListView shopListView;

    private DataListAdapter searchAdapter;
    private SearchHistoryPage searchModel;

    public ShopSearchView(Context context) {
        super(context);
    }

    public ShopSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Object model) {
        searchModel = (SearchHistoryPage) model;
        searchModel.refreshList();

        // Only the first bind creates the adapter, over that model's results list. Later binds
        // only notify, so new entries appear only if refreshList updates that same list.
        if(searchAdapter == null) {
            searchAdapter = new DataListAdapter(searchModel.results);
            shopListView.setAdapter(searchAdapter);
        } else {
            searchAdapter.notifyDataSetChanged();
        }
    }
}
