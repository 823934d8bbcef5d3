/*
 * Shows a paged popularity ranking of classes. onLoadNew and onLoadMore request 10 rooms per page
 * through HttpHelper, with this class handling both the response and the error. handleClassList
 * turns "room_list" into ClassBean rows with running rank numbers. It replaces the list for page 1
 * and appends for later pages. page is the cursor shared by these methods: it is advanced before a
 * load-more request and stepped back when that request fails.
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
import com.welrolix.ui.bean.ClassBean;
import com.welrolix.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassListActivity extends BaseListActivity implements ResponseListener, ErrorListener {
    private List<ClassBean> classes;
    private int page = 1;
    private String keyword = "";

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject) response;
        handleClassList(json);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base list setup already sees that the letter index
        // and search box are off.
        is_show_initialLetter = false;
        is_gone_search = true;
        super.onCreate(savedInstanceState);
        if (getActionBar() != null) {
            getActionBar().show();//显示actionbar
        }
        setTitle("安否人气课堂排行榜");
        setRightImage(R.drawable.icon_shuom_nor);
        setRightImageClickListener(new ClassListRightClickListener(this));
    }

    @Override
    public void onLoadMore() {
        // ++page means that from page 2 this requests "3". The keyword field is passed along and
        // stays "" in this class.
        HttpHelper.getInstance().requestClasses(++page + "", "10", this.keyword, this, this);
    }

    @Override
    public void onLoadNew() {
        // Resets the cursor so later load-more calls continue from page 2.
        page = 1;
        HttpHelper.getInstance().requestClasses(1 + "", "10", this.keyword, this, this);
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
        return new ClassListViewHolderFactory(this);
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

    public void handleClassList(JSONObject response) {
        if ("0".equals(response.optString("status"))) {
            JSONObject value = response.optJSONObject("value");
            // An empty "value" object only shows the empty state. page and the list are left as
            // they are.
            if (value.length() == 0) {
                notifyNoData();
            } else {
                int count = value.optInt("count");
                // Page count is count/10 rounded up. For example, 40 gives 4 and 41 gives 5.
                getFragment().notifyIsHasNextPage(page, (int) Math.ceil(count / 10.0));
                JSONArray room_list = value.optJSONArray("room_list");
                classes = new ArrayList<>();
                for (int i = 0; i < room_list.length(); i++) {
                    JSONObject item = room_list.optJSONObject(i);
                    ClassBean classBean = new ClassBean();
                    classBean.setId(item.optString("room_id"));
                    classBean.setImage(item.optString("image"));
                    classBean.setName(item.optString("name"));
                    classBean.setUsername(item.optString("username"));
                    classBean.setDate(item.optString("date"));
                    classBean.setPv(item.optString("pv"));
                    classBean.setIs_support(item.optString("is_support"));
                    classBean.setSupport_num(item.optString("support_num"));
                    classBean.setType(item.optString("type"));
                    // The rank number counts across pages, for example page 2 and i=0 gives "11".
                    classBean.setNum((10 * (page - 1) + i + 1) + "");
                    classes.add(classBean);
                }

                // An empty first page shows the empty state instead of clearing the list with an
                // empty update.
                if (page == 1) {
                    if (room_list.length() == 0) {
                        notifyNoData();
                    } else {
                        update(classes);
                    }
                } else {
                    appendEnd(classes);
                }
                notifyLoadMoreFinish(true);
            }
        } else {
            // On a non-zero status the page is stepped back, never below 1, so the next load-more
            // asks for the same page, and the server's message is toasted.
            if (page > 1) page--;
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }

    @Override
    public void onErrorResponse(NetworkError error) {
        // A network error applies the same rollback and marks the load as failed.
        if (page > 1) page--;
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络加载失败");
    }
}
