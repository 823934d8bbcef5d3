/*
 * Shows the earnings detail list through the PagedListActivity base. Each row is a
 * GetMoneyDetailItemView, and each item's JSON is parsed by Gson into a GetMoneyDetailItemBean.
 * Pages of 10 are requested with this activity as both the response and the error listener.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.GetMoneyDetailItemBean;
import com.welrolix.ui.view.GetMoneyDetailItemView;
import com.welrolix.ui.view.ListItemView;
import com.welrolix.util.GsonUtils;

/**
 * 收益明细页
 */
public class GetMoneyDetailActivity extends PagedListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 显示ActionBar
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("收益明细");
    }

    @Override
    public ListItemView getListView() {
        return new GetMoneyDetailItemView(this);
    }

    @Override
    public Object parseItem(String json) {
        return GsonUtils.getGson().fromJson(json, GetMoneyDetailItemBean.class);
    }

	@Override
	public String getListKey() {
		return "list";
	}

	@Override
	public void onLoadMore() {
		// page is incremented before the request, so right after page 1 the next call asks for
		// "2"; onLoadNew resets page to 1 so paging starts over.
		HttpHelper.getInstance().shareProfitDetailed((++page)+"",
                "10", "", this,
                this);
	}

	@Override
	public void onLoadNew() {
		page = 1;
		HttpHelper.getInstance().shareProfitDetailed("1",
                "10", "", this, this);
	}
}
