/*
 * Shows a paged ranking of certification activities. The base list drives onLoadNew and
 * onLoadMore, which request 10 rows per page through HttpHelper with this class as both the
 * response and error listener. onResponse hands the JSON to handleActivityList, which maps
 * "pgs_list" into AuthActivityBean rows carrying rank numbers. It then either replaces the list or
 * appends to it. page is the shared cursor: it is incremented before a load-more request and
 * rolled back on failure, so the next attempt asks for the same page again.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.AuthActivityBean;
import com.welrolix.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthActivityListActivity extends BaseListActivity implements ResponseListener, ErrorListener {
    private List<AuthActivityBean> activities;
    private int page = 1;
    private String keyword = "";

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        handleActivityList(json);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base-list flags are assigned before super.onCreate so they are already in place
        // while the base class builds its list. Here they hide the initial-letter index and the
        // search box.
        is_show_initialLetter = false;
        is_gone_search = true;
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();//显示actionbar
        }
        setTitle("安否认证活动排行榜");
        setRightImage(R.drawable.icon_shuom_nor);
        setRightImageClickListener(new AuthActivityRightClickListener(this));
    }

    @Override
    public void onLoadMore() {
        // Pre-increments page, so from page 1 this asks for "2". The first argument is sent empty
        // and the page size is "10".
        HttpHelper.getInstance().requestAuthActivities("", ++page + "", "10", this.keyword, this, this);
    }

    @Override
    public void onLoadNew() {
        page = 1;
        // A refresh resets page to 1 before requesting, so later load-more calls continue from 2.
        HttpHelper.getInstance().requestAuthActivities("", 1 + "", "10", this.keyword, this, this);
    }

    @Override
    public void addHeaderView() {

    }

    @Override
    public String getKey(int index) {
        return null;
    }

    @Override
    public String getSecondKey(int index) {
        return null;
    }

    @Override
    public void notifyDataChanged(List items) {
    }

    @Override
    public String getHeader(int index) {
        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int position) {
        return new AuthActivityViewHolderFactory(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void handleActivityList(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            JSONObject value = response.optJSONObject("value");
            // An empty "value" object is treated as no data, and page is left unchanged.
            if (value.length() == 0) {
                notifyNoData();
            } else {
                int count = value.optInt("count");
                // Total pages is the count divided by 10 and rounded up. For example, count 23
                // gives 3 pages.
                getFragment().notifyIsHasNextPage(page, (int) Math.ceil(count / 10.0));
                JSONArray pgs_list = value.optJSONArray("pgs_list");
                activities = new ArrayList<>();
                for (int i = 0; i < pgs_list.length(); i++) {
                    JSONObject item = pgs_list.optJSONObject(i);
                    AuthActivityBean authActivityBean = new AuthActivityBean();
                    authActivityBean.setId(item.optString("pgs_id"));
                    authActivityBean.setImage(item.optString("image"));
                    authActivityBean.setName(item.optString("name"));
                    authActivityBean.setUser_num(item.optString("user_num"));
                    authActivityBean.setCreate_time(item.optString("create_date"));
                    authActivityBean.setPlace(item.optString("address"));
                    authActivityBean.setStatus_name(item.optString("pgs_status_name"));
                    // The rank continues across pages as 10*(page-1)+i+1. For example, page 3 and
                    // i=4 gives "25".
                    authActivityBean.setNum((10 * (page - 1) + i + 1) + "");
                    activities.add(authActivityBean);
                }
                // Page 1 replaces the list, or shows the empty state if it has no rows. Later
                // pages are appended.
                if (page == 1) {
                    if (pgs_list.length() == 0) {
                        notifyNoData();
                    } else {
                        update(activities);
                    }
                } else {
                    appendEnd(activities);
                }
                notifyLoadMoreFinish(true);
            }
        } else {
            // On a non-zero status the page is rolled back, never below 1, and the server's
            // "value" text is shown as a toast.
            if (page > 1) page--;
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // A network failure rolls the page back the same way and then marks the load as failed.
        if (page > 1) page--;
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络加载失败");
    }
}
