/*
 * Shows the users signed up for the intent's pgs_id on top of PagedListActivity. This class
 * supplies the request for each page, with page size 10. It also supplies the row view and the
 * parsing of each item.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.bean.PgsJoinUserListItemBean;
import com.welrolix.ui.view.ListItemView;
import com.welrolix.ui.view.PgsJoinUserListItemView;
import com.welrolix.util.GsonUtils;

public class PgsJoinUserListActivity extends com.welrolix.ui.activity.PagedListActivity {

    private String pgsId;
    /**
     * Copied onto every parsed item, so all rows share the one value read from the is_volunteers
     * extra, which is false when the extra is absent.
     */
    private boolean isVolunteers = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("已报名");
        pgsId = getIntent().getStringExtra("pgs_id");
        isVolunteers = getIntent().getBooleanExtra("is_volunteers", false);
    }

    @Override
    public ListItemView getListView() {
        return new PgsJoinUserListItemView(this);
    }

    @Override
    public Object parseItem(String string) {
        // Gson maps one item string, then setIs_volunteers stamps the screen-wide flag on it.
        PgsJoinUserListItemBean pgsJoinUserListItemBean = GsonUtils.getGson().fromJson(string, PgsJoinUserListItemBean.class);
        pgsJoinUserListItemBean.setIs_volunteers(isVolunteers);
        return pgsJoinUserListItemBean;
    }

    @Override
    public String getListKey() {
        return "user_list";
    }

    @Override
    public void onLoadMore() {
        // page and maxId come from PagedListActivity; page is raised before the request, so after
        // page 1 this asks for "2".
        HttpHelper.getInstance().getPgsUser(pgsId, ++page + "", "10", maxId,this,this);
    }

    @Override
    public void onLoadNew() {
        // A fresh load always asks for page "1" with an empty maxId.
        HttpHelper.getInstance().getPgsUser(pgsId, "1", "10", "",this,this);

    }

}
