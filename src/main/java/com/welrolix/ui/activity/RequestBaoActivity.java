/*
 * Lists guarantee officers that can be invited, on a BaseListActivity page with no search box.
 * onLoadNew sets the item click listener and requests the list, with this activity handling both
 * the response and the error. The response is parsed into BaoUser objects and handed to update.
 * The green "confirm" text in the title bar runs an InviteClickListener built with this activity.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.BaoUser;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestBaoActivity extends BaseListActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    /**
     * Starts empty. Being package-private, it is within reach of the item and confirm listeners
     * that are given this activity.
     */
    List<String> selectedUserIds = new LinkedList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        is_gone_search = true ;
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("邀请保障官");
        setRightGreenText("确定");
        pgsId = getIntent().getStringExtra("pgs_id") ;
        setRightGreenTextClickListener(new InviteClickListener(this));
    }


    /**
     * Left empty; the whole list arrives in one request.
     */
    @Override public void onLoadMore() {

    }

    @Override public void onLoadNew() {
        // The item click listener is set again on each refresh, then the request starts. The
        // result comes back through onResponse or onErrorResponse.
        getFragment().getListView().setOnItemClickListener(new BaoUserItemClickListener(this));
        HttpHelper.getInstance().getWitness(this, this);
    }


    @Override public void addHeaderView() {

    }

    /**
     * getKey, getSecondKey and getHeader all return null, and addHeaderView and notifyDataChanged
     * do nothing.
     */
    @Override public String getKey(int position) {
        return null;
    }

    @Override public String getSecondKey(int position) {
        return null;
    }

    @Override public void notifyDataChanged(List data) {
    }

    @Override public String getHeader(int position) {
        return null;
    }

    @Override public ItemViewHolder createViewHolder(Context paramContext, int position) {
        return new BaoListViewFactory(RequestBaoActivity.this, paramContext);
    }

    @Override public void onResponse(Object response) {
        loadBaoUsers((JSONObject) response);
    }

    String pgsId;

    /**
     * Only status "0" counts as success. Otherwise the "value" string is shown as a toast. If the
     * "value" object or the "whole" array is missing, an empty list is shown.
     */
    public void loadBaoUsers(JSONObject obj) {
        if ("0".equals(obj.optString("status"))) {
            JSONObject value = obj.optJSONObject("value");
            JSONArray arr = value == null ? null : value.optJSONArray("whole");
            ArrayList<BaoUser> datas = new ArrayList<BaoUser>();
            // Each element of "whole" is turned back into JSON text and parsed by Gson into a
            // BaoUser. Example: a status of "0" with two objects in "whole" gives two list rows.
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject item = arr.optJSONObject(i);
                BaoUser mp = GsonUtils.getGson().fromJson(item.toString(), BaoUser.class);
                datas.add(mp);
            }
            // After the update, notifyLoadMoreFinish(true) marks the load as done.
            update(datas);
            notifyLoadMoreFinish(true);
        } else {
            ToastUtil.getInstance().showShort(obj.optString("value"));
        }
    }

    @Override public void onErrorResponse(NetworkError networkError) {
        // The list is marked as failed before the network-error toast is shown.
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络错误");
    }


}
