/*
 * List fragment for the reports of one pgs item: onLoadNew asks HttpHelper for the reports of
 * pgsId with this fragment as both callbacks, handleResponse turns the reply into beans for
 * update, and rows come from PgsReportViewHolderFactory.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.PgsReportListItemBean;
import com.welrolix.ui.fragment.BaseListFragment;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PgsReportListFragment extends BaseListFragment implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    private String pgsId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding "pgs_id", or getArguments returns
        // null and this line throws.
        pgsId = getArguments().getString("pgs_id");
    }

    @Override
    protected void addHeaderView() {
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadNew() {
        HttpHelper.getInstance().getPgsReportType(pgsId,this,this);
    }

    @Override
    public String getKey(int positionInListView) {
        return null;
    }


    @Override
    public String getSecondKey(int positionInListView) {
        return null;
    }

    @Override
    public void notifyDataChanged(List beans) {

    }


    @Override
    public String getHeader(int i) {
        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int viewType) {
        return new PgsReportViewHolderFactory(this);
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // Marks the load as failed before the "network error" toast.
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络错误");
    }

    private List<PgsReportListItemBean> reportList;

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            JSONArray array = response.optJSONArray("value");
            reportList=new ArrayList<>();
            // An empty array shows the "no reports" empty state instead of a list.
            if(array.length()==0){
                notifyNoData("暂无见证报告");
            }else{
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    PgsReportListItemBean bean = GsonUtils.getGson().fromJson(object.toString(),PgsReportListItemBean.class);
                    reportList.add(bean);
                }
                // The list is rebuilt on every successful load, so update always receives the full
                // set before loading is marked finished.
                update(reportList);
                notifyLoadMoreFinish(true);
            }
        } else {
            // A non-zero status shows the server's "value" text as a toast.
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
}
