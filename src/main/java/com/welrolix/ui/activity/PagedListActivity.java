/*
 * Base for paged list screens: subclasses give the JSON key of the list array, an item parser and
 * the row view, and the network callbacks here parse each page, replace or extend the list, and
 * report whether more pages follow. The page number lives in page, and a failed load past page 1
 * rolls it back by one so a retry asks for the same page.
 */
package com.welrolix.ui.activity;

import android.content.Context;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.view.ListItemView;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Pagelist 分页Activity
 * @GetListKey 解析的list jsonArray 对应的key
 * @ListView Activity 展示列
 * @Error Error 监听
 */

public abstract class PagedListActivity<ListItemType> extends BaseListActivity implements ResponseCallbacks.ResponseListener, ResponseCallbacks.ErrorListener {
    /**
     * Current page, starting at 1; page 1 replaces the shown list and later pages are appended.
     */
    protected int page = 1;
    /**
     * Cursor copied from max_id on each successful response.
     */
    protected String maxId = "";
    /**
     * Holds only the items parsed from the latest page, rebuilt on each response.
     */
    protected ArrayList<ListItemType> items;

    @Override
    public  void addHeaderView() {
    }

    @Override
    public  String getHeader(int index) {
        return null;
    }

    @Override
    public String getKey(int index) {
        return null;
    }

    @Override
    public void notifyDataChanged(List items) {
    }

    @Override
    public String getSecondKey(int index) {
        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, int index) {
        // Each row gets a holder whose view comes from the subclass's getListView.
        return new PagedListHolder(this);
    }

    public abstract ListItemType parseItem(String jSONObjectStr);

    public abstract ListItemView getListView();

    public abstract String getListKey();

    @Override
    public void onErrorResponse(NetworkError error) {
        // Only pages past the first are rolled back, so page never drops below 1; a failed page 3
        // leaves page at 2.
        if (page > 1) {
            page--;
        }
        notifyLoadFailed();
        ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public void onResponse(Object response) {
        JSONObject data = (JSONObject) response;
        // Status string 0 marks success; any other status shows the value field as a toast and
        // changes nothing.
        if ("0".equals(data.optString("status"))) {
            JSONObject temp = data.optJSONObject("value");
            maxId = temp.optString("max_id");
            final JSONArray tempJSONArray = temp.optJSONArray(getListKey());
            // A missing array is skipped silently, with no no-data or load-finished notice.
            if (null != tempJSONArray) {
                //到看最后了
                if (tempJSONArray.length() == 0) {
                    // An empty array means no items are left, on any page.
                    notifyNoData();
                } else {
                    int count = temp.optInt("count");
                    items = new ArrayList<>();
                    // Assumes 10 items per page: count 25 gives ceil(2.5) = 3 pages, passed with
                    // the current page so the fragment can decide if another page exists.
                    int pageCount = (int) Math.ceil(count / 10.0);
                    getFragment().notifyIsHasNextPage(page, pageCount);
                    for (int i = 0; i < tempJSONArray.length(); i++) {
                        ListItemType item = parseItem(tempJSONArray.optJSONObject(i).toString());
                        items.add(item);
                    }
                    if (page == 1) {
                        if (tempJSONArray.length() == 0) {
                            notifyNoData();
                        } else {
                            update(items);
                        }
                    } else {
                        appendEnd(items);
                    }
                    notifyLoadMoreFinish(true);
                }
            }
        } else {
            ToastUtil.getInstance().showShort(data.optString("value"));
        }
    }

}
