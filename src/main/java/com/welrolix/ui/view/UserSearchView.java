/*
 * Shows user search results from a SearchPage in a list; each bind reloads the results, builds the
 * adapter once, and later binds only notify it.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.SearchPage;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 用户搜索视图
 */
@Layout(id = R.layout.view_usersearch)
public class UserSearchView extends BaseView {
    @ViewById(id = R.id.titleTV)
    private TextView titleText;
    @ViewById(id = R.id.userLV)
    private ListView userList;

    private DataListAdapter adapter;
    SearchPage searchResult;

    public UserSearchView(Context context) {
        super(context);
        initViews(context);
    }

    public UserSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        userList.setOnItemClickListener(new UserSearchItemClickListener(this));
    }

    @Override
    public void bindData(Object model) {
        searchResult = (SearchPage)model;
        // Results reload before the adapter is created or notified, so every bind shows fresh
        // data.
        searchResult.reloadResults();
        // The adapter keeps the results list from the first bind; later binds redraw that list, so
        // they rely on the page keeping the same list object.
        if (adapter == null) {
                adapter = new DataListAdapter(searchResult.results);
            userList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
