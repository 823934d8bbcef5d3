/*
 * Lists address-book search results and opens FriendInfoActivity for the one tapped. init wires an
 * empty DataListAdapter and the click listener once, at construction; setData later brings in an
 * AddressBookSearchModel, whose results list feeds the adapter and is also the list the click
 * listener indexes.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.model.SettingsItem;
import com.welrolix.page.AddressBookSearchModel;
import com.hyphenate.chatui.ui.FriendInfoActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/**
 * 通讯录搜索结果：点击一项打开该好友的资料页
 */
@Layout(id = R.layout.view_addressbook_search)
public class AddressBookSearchView extends BaseView {
    @ViewById(id = R.id.resultLV)
    private ListView resultList;
    private DataListAdapter adapter;
    AddressBookSearchModel searchModel;

    public AddressBookSearchView(Context context) {
        super(context);
        init();
    }

    public AddressBookSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        adapter = new DataListAdapter();
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new ResultClickListener());
    }

    @Override
    public void setData(Object data) {
        // The cast requires data to be an AddressBookSearchModel; any other type throws
        // ClassCastException.
        searchModel = (AddressBookSearchModel) data;
        adapter.setData(searchModel.results);
        // Notifying after setData redraws the rows for the new results.
        adapter.notifyDataSetChanged();
    }

    /** 打开好友资料页，用户名作为"userId"传入 */
    class ResultClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is used directly on searchModel.results, so rows must line up with that
            // list, and each item must be a SettingsItem.
            SettingsItem item = (SettingsItem) searchModel.results.get(position);
            Bundle bundle = new Bundle();
            // The extra's value comes from item.settings.getUserId().
            bundle.putString("userId", item.settings.getUserId());
            ActivityLauncher.startActivity(FriendInfoActivity.class, -1, bundle);
        }
    }
}
