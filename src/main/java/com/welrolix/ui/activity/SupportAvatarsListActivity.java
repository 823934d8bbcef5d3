/*
 * Shows a paged list of users who liked an item, fetched from the server ten at a time. onLoadNew
 * resets to page 1, and onLoadMore moves to the next page before it sends its request. This
 * activity is both the response and the error listener for each request, so onResponse hands the
 * JSON to handleResponse, which replaces the list on page 1 and appends on later pages. The shared
 * page counter ties these calls together, and onErrorResponse steps it back so a failed load-more
 * retries the same page. A RefreshEvent received through the subscription reloads the list the
 * same way onLoadNew does.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.AnBoZanAvatarsItemBean;
import com.welrolix.ui.model.RefreshEvent;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;
import com.solravia.android.ulfybus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 安博赞：点赞列表
 */
public class SupportAvatarsListActivity extends BaseListActivity implements ErrorListener, ResponseListener {

    /**
     * Holds only the page parsed last; each successful response builds a fresh list and hands it
     * to update or appendEnd.
     */
    private ArrayList<AnBoZanAvatarsItemBean> avatarItems;
    private int page = 1;
    /**
     * Copied from the response's max_id but never sent back; the requests pass an empty string in
     * that position.
     */
    private String maxId = "";
    /**
     * Read from the type_id extra in onCreate and passed unchanged to every request, together with
     * type, which defaults to 0 when its extra is absent.
     */
    private String typeId;
    private int type;

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("点赞列表");
        typeId= getIntent().getStringExtra("type_id");
        type= getIntent().getIntExtra("type",0);


    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int viewType) {
        return new SupportAvatarsItemFactory(SupportAvatarsListActivity.this);
    }

    @Subscribe(mode = 0)
    public void onRefresh(RefreshEvent event) {
        onLoadNew();
    }

    @Override
    public void onLoadMore() {
        // The pre-increment means page already holds the requested number when the response
        // arrives, so handleResponse can tell an append from a replace.
        HttpHelper.getInstance().getCommentSupportUsers(type, typeId, ++page + "", 10+ "", "", this, this);
    }

    @Override
    public void addHeaderView() {

    }

    @Override
    public String getHeader(int position) {
        return null;
    }

    @Override
    public String getKey(int position) {
        return null;
    }

    @Override
    public void notifyDataChanged(List list) {

    }

    @Override
    public String getSecondKey(int position) {
        return null;
    }

    @Override
    public void onLoadNew() {
        page = 1;
        HttpHelper.getInstance().getCommentSupportUsers(type, typeId, page + "", 10 + "", "", this, this);
    }


    @Override
    public void onErrorResponse(NetworkError error) {
        // Only a page that load-more advanced is rolled back; page 1 stays at 1 and never drops to
        // 0.
        if (page > 1) {
            page--;
        }
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络错误");
    }

    public void handleResponse(JSONObject response) {
        // A status of "0" means success; any other status shows the value text as a toast and
        // leaves the list as it is.
        if ("0".equals(response.optString("status"))) {
            JSONObject data = response.optJSONObject("value");

            maxId = data.optString("max_id");
            JSONArray arrays = data.optJSONArray("list");
            if (arrays != null) {
                // An empty list shows the no-data state without changing the paging state or the
                // current items.
                if (arrays.length() == 0) {
                    notifyNoData();
                } else {
                    int count = data.optInt("count");
                    avatarItems = new ArrayList<AnBoZanAvatarsItemBean>();
                    // The page count comes from count at ten per page, so a count of 23 gives
                    // ceil(2.3) = 3 and page 3 is the last.
                    getFragment().notifyIsHasNextPage(page, (int) Math.ceil(count / 10D));

                    for (int i = 0; i < arrays.length(); i++) {
                        JSONObject jsonObject = arrays.optJSONObject(i);
                        AnBoZanAvatarsItemBean avatarsItemBean = GsonUtils.getGson()
                                .fromJson(jsonObject.toString(), AnBoZanAvatarsItemBean.class);
                        avatarItems.add(avatarsItemBean);
                    }

                    // Page 1 replaces the adapter contents, and any later page is appended at the
                    // end.
                    if (page == 1) {
                        if (arrays.length() == 0) {
                            notifyNoData();
                        } else {
                            update(avatarItems);
                        }
                    } else {
                        appendEnd(avatarItems);
                    }
                    notifyLoadMoreFinish(true);
                }
            }
        } else {
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
}
