/*
 * Pages through the reward list of one column, whose id comes from the "column_id" extra.
 * PagedListActivity drives the loading. This subclass supplies the item view, Gson parsing into
 * ColunmRewardListItemBean, the "reward_list" JSON key and the two getRewardList requests.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.ColunmRewardListItemBean;
import com.welrolix.ui.view.ColumnRewardListItemView;
import com.welrolix.ui.view.ListItemView;
import com.welrolix.util.GsonUtils;

public class ColumnRewardListActivity extends PagedListActivity {

    private String columnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("赞赏");

        columnId = getIntent().getStringExtra("column_id");
    }

    @Override
    public ListItemView getListView() {
        return new ColumnRewardListItemView(this);
    }

    @Override
    public Object parseItem(String item) {
        return GsonUtils.getGson().fromJson(item, ColunmRewardListItemBean.class);
    }

    @Override
    public String getListKey() {
        return "reward_list";
    }

    @Override
    public void onLoadMore() {
        // Pages hold ten items, and page is incremented before use: after a fresh load sets page
        // 1, the next call asks for page 2 and passes maxId along.
        HttpHelper.getInstance().getRewardList(columnId, (++page) + "", "10", maxId, this, this);
    }

    @Override
    public void onLoadNew() {
        // Resetting page to 1 keeps onLoadMore's count in step; the first page is requested with
        // an empty max id.
        page = 1;
        HttpHelper. getInstance().getRewardList(columnId, "1", "10", "", this, this);
    }
}
