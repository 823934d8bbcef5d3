/*
 * Base for list screens that page through a JSON reply: subclasses name the array key, parse each
 * element and build the row view. onResponse turns a successful reply into items, which go to
 * setData for page 1 or to appendData for later pages. page holds the page number in use, and
 * maxId holds the max_id from the last successful reply. On a network error the page number is
 * stepped back by one. The header and key hooks are stubbed to return null or do nothing.
 */
package com.welrolix.ui.fragment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.view.ListItemView;
import com.welrolix.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PagedListFragment<ListItemType> extends BaseDetailFragment
        implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {

    protected String maxId = "";
    protected int page = 1;
    protected ArrayList<ListItemType> items;

    @Override
    public void initHeader() {

    }

    @Override
    public String getHeader(int itemType) {
        return null;
    }

    @Override
    public String getKey(int itemType) {
        return null;
    }

    @Override
    public void notifyDataChanged(List items) {
    }

    @Override
    public String getSecondKey(int itemType) {
        return null;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context,
                                           int itemType) {
        return new ViewHolderFactoryImpl(this);
    }

    public abstract ListItemView createItemView();

    public abstract ListItemType parseItem(String responseItem);

    public abstract String getListKey();

    @Override
    public void onErrorResponse(NetworkError error) {
        // Never goes below 1: page 3 becomes 2, and page 1 stays 1.
        if (page > 1) {
            page--;
        }
        showLoadError();
        ToastUtil.getInstance().showShort("网络错误");
    }

    @Override
    public void onResponse(Object response) {
        JSONObject ret = (JSONObject) response;
        String status = ret.optString("status");
        // Only status "0" counts as success; any other status shows the reply's value field as a
        // toast.
        if ("0".equals(status)) {
            JSONObject value = ret.optJSONObject("value");
            // maxId is updated even when the reply then lacks the list array.
            maxId = value.optString("max_id");
            JSONArray responseItems = value.optJSONArray(getListKey());
            // A reply without the array leaves the list and the page info untouched.
            if (responseItems == null) {
                return;
            }
            // An empty array reports an empty list.
            if (responseItems.length() == 0) {
                showEmptyView();
            } else {
                int count = value.optInt("count");
                items = new ArrayList<ListItemType>();
                // Ten items per page: count 25 gives ceil(2.5) = 3, count 20 gives 2, and a
                // missing count (0) gives 0.
                int lastPage = (int) Math.ceil((count / 10.0));
                setPageInfo(page, lastPage);
                for (int i = 0; i < responseItems.length(); i++) {
                    JSONObject job = responseItems.optJSONObject(i);
                    ListItemType listItem = parseItem(job.toString());
                    items.add(listItem);
                }
                // Page 1 replaces the whole list; later pages are appended to it.
                if (page == 1) {
                    if (responseItems.length() == 0) {
                        refresh();
                    } else {
                        this.setData(items);
                    }
                } else {
                    this.appendData(items);
                }
                setLoadComplete(true);
            }
        } else {
            ToastUtil.getInstance().showShort(ret.optString("value"));
        }
    }
}
