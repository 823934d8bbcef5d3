/*
 * Lists the items returned by HttpHelper.getKeep for one "type", ten per page, with this object
 * serving as both the success and the error callback. onViewCreated reads the arguments, styles
 * the list and installs MyCollectItemClickListener. MyCollectViewHolder draws the rows. Both of
 * these read fromChat. handleResponse sends page 1 to update and later pages to appendEnd. With no
 * items it shows one placeholder bean flagged no_data on a white background without dividers, and
 * the next successful response puts the grey background and dividers back.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.MyCollectBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCollectFragment extends BaseListFragment implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
	private String type;
	private int page = 1;
	/**
	 * Rebuilt on every successful response, so it holds only that response's rows and not every
	 * loaded page.
	 */
	List<MyCollectBean> items;
	/**
	 * Taken from the "is_from_chat" argument, false by default. When true, tapping a row returns
	 * its bean to the calling activity instead of opening it, and the flag is passed to each row
	 * view.
	 */
	boolean fromChat;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		type = getArguments().getString("type");
		fromChat = getArguments().getBoolean("is_from_chat", false);
		// An opaque light-grey divider, one pixel high.
		getListView().setDivider(new ColorDrawable(0xffededed));
		getListView().setDividerHeight(1);
		getListView().setOnItemClickListener(new MyCollectItemClickListener(this));
		setListBackground("#f2f2f2");
	}

	@Override
	protected void addHeaderView() {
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
	public String getHeader(int position) {
		return null;
	}

	@Override
	public ItemViewHolder createViewHolder(Context context, int position) {
		return new MyCollectViewHolder(this);
	}

	@Override
	public void onLoadMore() {
		// page advances before the request and is rolled back in onErrorResponse if it fails.
		HttpHelper.getInstance().getKeep(++page + "", "10", type, this, this);
	}

	@Override
	public void onLoadNew() {
		// Set back to 1 so that handleResponse takes the page-1 path for the result.
		page = 1;
		HttpHelper.getInstance().getKeep(1 + "", "10", type, this, this);
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	/**
	 * Errors roll back the page, report the failure to the base list and show a toast.
	 */
	@Override
	public void onErrorResponse(NetworkError error) {
		if (page > 1) {
			page--;
		}
		notifyLoadFailed();
		ToastUtil.getInstance().showShort("网络错误");
	}

    public void handleResponse(JSONObject res) {
        if ("0".equals(res.optString("status"))) {
            // Restored on each successful response, which undoes the white background and hidden
            // dividers left by an earlier empty result.
            setListBackground("#f2f2f2");
            setListDividerHide(false);
            JSONObject value = res.optJSONObject("value");
            JSONArray array = value.optJSONArray("keep");
            // A fresh list each time, so update or appendEnd gets only the rows from this
            // response.
            items = new ArrayList<>();
            if (array != null) {
                // A single bean flagged no_data stands for the empty state.
                // MyCollectItemClickListener ignores taps on it.
                if (array.length() == 0) {
                    MyCollectBean b = new MyCollectBean();
                    b.setNo_data(true);
                    items.add(b);
                    update(items);
                    notifyLoadMoreFinish(true);
                    setListBackground("#ffffff");
                    setListDividerHide(true);
                } else {
                    int count = value.optInt("count");
                    // Page total is count over ten, rounded up: count 35 gives ceil(3.5) = 4.
                    // Dividing by 10.0 keeps the integer division that would give 3.
                    notifyIsHasNextPage(page, (int) Math.ceil(count / 10.0));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        MyCollectBean b = GsonUtils.getGson().fromJson(object.toString(), MyCollectBean.class);
                        items.add(b);
                    }
                    // Page 1 goes to update and later pages go to appendEnd.
                    if (page == 1) {
                        if (array.length() == 0) {
                            MyCollectBean b = new MyCollectBean();
                            b.setNo_data(true);
                            items.add(b);
                            notifyLoadMoreFinish(true);
                        } else {
                            update(items);
                        }
                    } else
                        appendEnd(items);
                    notifyLoadMoreFinish(true);
                }
            } else {
                // A value with no "keep" array gets the same placeholder treatment as an empty
                // one.
                MyCollectBean b = new MyCollectBean();
                b.setNo_data(true);
                items.add(b);
                update(items);
                notifyLoadMoreFinish(true);
                setListBackground("#ffffff");
                setListDividerHide(true);
            }
        } else
            ToastUtil.getInstance().showShort(res.optString("value"));
    }
}
