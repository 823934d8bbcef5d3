/*
 * Loads the first page of likes for an item whose id comes from the anbo_id extra, with the
 * request type fixed at 4 and ten items per page. The paged base class reads the response's "list"
 * array, turns each element into an item through parseItem and shows it with AnBoZanListItemView.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.AnBoZanAvatarsItemBean;
import com.welrolix.ui.view.AnBoZanListItemView;
import com.welrolix.ui.view.ListItemView;
import com.welrolix.util.GsonUtils;

public class TestActivity extends PagedListActivity {
    private String anboId ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        anboId = getIntent().getStringExtra("anbo_id");
    }

    @Override
    public ListItemView getListView() {
        return new AnBoZanListItemView(TestActivity.this);
    }

    @Override
    public Object parseItem(String json) {
        return GsonUtils.getGson().fromJson(json, AnBoZanAvatarsItemBean.class);
    }

    @Override
    public String getListKey() {
        return "list";
    }

    /**
     * Left empty, so only the first page is ever requested.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onLoadNew() {
        page = 1;
        HttpHelper.getInstance().getCommentSupportUsers(4, anboId, page + "", 10 + "", "", this, this);
    }
}
