/*
 * Lists pgs entries filtered by the status and province_id extras, titled with status_name, ten
 * per page. onLoadNew fetches page 1 with an empty maxId, and onLoadMore fetches the next page
 * with the max_id from the previous reply. handleResponse parses pgs_list into NewPgsListItemBean
 * objects, replacing the list for page 1 and appending for later pages. PgsCategoryItemHolder
 * draws each row.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.NewPgsListItemBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通告分类列表Activity
 */
public class PgsCategoryListActivity extends com.welrolix.ui.activity.BaseListActivity implements com.welrolix.net.ResponseCallbacks.ErrorListener, com.welrolix.net.ResponseCallbacks.ResponseListener {
    /**
     * The last requested page; onLoadMore moves it forward and onErrorResponse moves it back.
     */
    private int page = 1;
    /**
     * Starts empty and is replaced by each successful reply's max_id.
     */
    private String maxId = "";
    private List<NewPgsListItemBean> pgsList;
    private String status;
    private String statusName;
    private String provinceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        status = getIntent().getStringExtra("status");
        statusName = getIntent().getStringExtra("status_name");
        setTitle(statusName);
        provinceId = getIntent().getStringExtra("province_id");
    }

    @Override
    public void onLoadMore() {
        // ++page means that after page 1 this sends "2". status and provinceId go with every
        // request, and they are null if the intent lacked them.
        HttpHelper.getInstance().getPgsListByStatus(++page + "", "10", maxId, status, provinceId, this, this);
    }

    @Override
    public void onLoadNew() {
        // Resetting page here makes handleResponse treat the reply as a fresh list that replaces
        // the old one.
        page = 1;
        HttpHelper.getInstance().getPgsListByStatus("1", "10", "", status, provinceId, this, this);
    }

    @Override
    public void addHeaderView() {
    }

    @Override
    public String getKey(int i) {

        return null;
    }

    @Override
    public String getSecondKey(int i) {

        return null;
    }

    @Override
    public void notifyDataChanged(List datas) {

    }

    @Override
    public String getHeader(int i) {

        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int i) {

        return new PgsCategoryItemHolder(this);
    }

    @Override
    public void onErrorResponse(NetworkError error) {

        // A failed load-more from page 4 falls back to 3, so the next scroll retries 4, while page
        // 1 stays 1.
        if (page > 1) {
            page--;
        }
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((JSONObject) object);
    }

    public void handleResponse(JSONObject object) {
        if ("0".equals(object.optString("status"))) {
            JSONObject value = object.optJSONObject("value");
            int count;
            // Read before the list check, so an empty reply still updates maxId for the next
            // load-more.
            maxId = value.optString("max_id");
            JSONArray pgs_list = value.optJSONArray("pgs_list");
            if (pgs_list != null) {
                // With no items this calls notifyNoData and returns, so notifyLoadMoreFinish is
                // skipped.
                if (pgs_list.length() == 0) {//没有更多数据
                    notifyNoData();
                    return;
                } else {
                    count = value.optInt("count");
                    pgsList = new ArrayList<NewPgsListItemBean>();
                    // The total is ceil(count / 10.00); count 41 gives ceil(4.1) = 5 pages.
                    getFragment().notifyIsHasNextPage(page, (int) Math.ceil(count / 10.00));//根据page，count来判断解决调用会不会继续上拉下载更多
                    for (int i = 0; i < pgs_list.length(); i++) {
                        JSONObject array = pgs_list.optJSONObject(i);
                        // Each element is turned back into a JSON string so Gson can map it onto
                        // NewPgsListItemBean.
                        NewPgsListItemBean pgs = GsonUtils.getGson().fromJson(array.toString(), NewPgsListItemBean.class);
                        pgsList.add(pgs);
                    }
                }
                // Page 1 swaps in the new list, and any other page is appended to what is already
                // shown.
                if (page == 1) {
                    if (pgs_list.length() == 0) {//没有更多数据
                        notifyNoData();
                    } else {
                        update(pgsList);//强制刷新
                    }
                } else {
                    appendEnd(pgsList);//追加到后面
                }
                notifyLoadMoreFinish(true);
            }
        } else {
            // For a failed status, the reply's value field carries the message that is shown.
            ToastUtil.getInstance().showShort(object.optString("value"));
        }

    }
}
