/*
 * Shows a paged list of all certified notes for the intent's pgs_id, ten per page. onLoadNew
 * requests page 1 and onLoadMore the next page. Each reply reaches handleResponse, which turns
 * result_list into AllNoteListItemBean objects with Gson. Page 1 replaces the list and later pages
 * are appended. The max_id from each reply is sent with the next load-more.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.AllNoteListItemBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全部认证笔记列表Activity
 */
public class PgsAllNoteListActivity extends BaseListActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
    /**
     * The number of the page last requested; onLoadMore raises it before sending, and a failed
     * load rolls it back.
     */
    private int page = 1;
    private ArrayList<AllNoteListItemBean> notes;
    private String maxId;
    private String pgsId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        is_gone_search = true;
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("全部认证笔记");
        pgsId=getIntent().getStringExtra("pgs_id");

    }

    @Override
    public void onLoadMore() {
        // Pre-increment: with page 1 shown, this requests page "2", and maxId from the last reply
        // goes along.
        HttpHelper.getInstance().getPgsResult(++page + "", "10",maxId,pgsId, this, this);
    }

    @Override
    public void onLoadNew() {
        // page goes back to 1 and an empty string is sent instead of maxId, so a refresh starts
        // over no matter how many pages were loaded.
        getFragment().getListView().setBackgroundColor(Color.parseColor("#f2f2f2"));
        page = 1;
        HttpHelper.getInstance().getPgsResult("1", "10","",pgsId, this, this);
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
        return new AllNoteListViewFactory(this);
    }

    @Override
    public void onItemDataChanged(Bundle data) {

        super.onItemDataChanged(data);

    }
    @Override
    public void onErrorResponse(NetworkError error) {

        // Undoes the increment from onLoadMore. A failed page-3 request leaves page at 2, so the
        // next load-more asks for 3 again, and page is never lowered below 1.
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
        // Any status other than "0" only shows the reply's value text as a toast.
        if ("0".equals(object.optString("status"))) {
            JSONObject value = object.optJSONObject("value");
            int count;
            // Stored before the list is checked, so even an empty page updates maxId.
            maxId=value.optString("max_id");
            JSONArray result_list = value.optJSONArray("result_list");
            // When result_list is absent, nothing is shown, appended or finished.
            if (result_list != null) {
                if (result_list.length() == 0) {//没有更多数据
                    notifyNoData();
                    return;
                } else {
                    count = value.optInt("count");
                    notes = new ArrayList<AllNoteListItemBean>();
                    // The page total is count/10 rounded up; for count 25 that is ceil(2.5) = 3,
                    // and it is passed with the current page.
                    getFragment().notifyIsHasNextPage(page,(int)Math.ceil(count/10.00));//根据page，count来判断解决调用会不会继续上拉下载更多
                    for (int i = 0; i < result_list.length(); i++) {
                        JSONObject array = result_list.optJSONObject(i);
                        AllNoteListItemBean note = GsonUtils.getGson().fromJson(array.toString(), AllNoteListItemBean.class);
                        notes.add(note);
                    }
                }
                // A reply to onLoadNew swaps in the new items; a reply to any later page adds them
                // after the ones already shown.
                if (page == 1) {
                    if (result_list.length() == 0) {//没有更多数据
                        notifyNoData();
                    } else {
                        update(notes);//强制刷新
                    }
                } else {
                    appendEnd(notes);//追加到后面
                }
                notifyLoadMoreFinish(true);
            }
        } else {
            ToastUtil.getInstance().showShort(object.optString("value"));
        }

    }
}
