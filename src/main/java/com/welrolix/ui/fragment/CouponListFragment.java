/*
 * Shows coupons of one "type" in a list that loads ten per page through HttpHelper.getCoupon, with
 * this object serving as both the success and the error callback. onLoadNew goes back to page 1
 * and sends an empty max id. onLoadMore asks for the next page and sends the max_id kept from the
 * last good response. handleResponse hands page 1 to update and later pages to appendEnd.
 * onErrorResponse undoes the page step. The type is read from the arguments in onCreate, so it has
 * to run before any load.
 */
package com.welrolix.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.CouponListItemBean;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponListFragment extends BaseListFragment implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener {
	private String type;
	private List<CouponListItemBean> items;
	/**
	 * A 1-based page number that is sent with each request, and also checked in handleResponse to
	 * choose between update and appendEnd.
	 */
	private int page = 1;
	/**
	 * Holds the max_id from the latest successful response for onLoadMore to send; onLoadNew sends
	 * "" but leaves this field as it is.
	 */
	private String maxId = "";
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "type" argument goes with every getCoupon request.
		type = getArguments().getString("type");
	}

	@Override
	protected void addHeaderView() {
	}

	@Override
	public String getKey(int position) {
		return null;
	}

	@Override
	public String getSecondKey(int position) {
		return null;
	}

	@Override
	public void notifyDataChanged(List list) {
		
	}

	@Override
	public String getHeader(int position) {
		return null;
	}

	@Override
	public ItemViewHolder createViewHolder(Context context, int position) {
		return new CouponViewHolder(this, position);
	}

	@Override
	public void onLoadMore() {
		// page advances before the request and is stepped back if the request fails.
		HttpHelper.getInstance().getCoupon(++page + "", "10", maxId, type, this, this);
	}

	@Override
	public void onLoadNew() {
		getListView().setDivider(null);
		// Set back to 1 before the request so that handleResponse takes the page-1 path.
		page = 1;
		HttpHelper.getInstance().getCoupon(page + "", "10", "", type, this, this);
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	@Override
	public void onErrorResponse(NetworkError error) {
		// A failed first page keeps page at 1, so page cannot fall below 1.
		if (page > 1) page--;
		notifyLoadFailed();
		ToastUtil.getInstance().showShort("网络错误");
	}

    public void handleResponse(JSONObject res) {
        if ("0".equals(res.optString("status"))) {
            JSONObject value = res.optJSONObject("value");
            // Stored before the list is checked, so an empty page still sets the id that the next
            // onLoadMore sends.
            maxId = value.optString("max_id");
            JSONArray array = value.optJSONArray("coupon_list");
            if (array != null) {
                // An empty array shows the empty-state message and drawable on any page, not just
                // on page 1.
                if (array.length() == 0) {
                    notifyNoData("您还没有优惠券哦", R.drawable.liquan_icon_none1_nor);
                } else {
                    int count = value.optInt("count");
                    items = new ArrayList<>();
                    // Page total is count over ten, rounded up: count 25 gives ceil(2.5) = 3.
                    // Dividing by 10.0 keeps the integer division that would give 2.
                    notifyIsHasNextPage(page, (int) Math.ceil(count / 10.0));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.optJSONObject(i);
                        CouponListItemBean b = GsonUtils.getGson().fromJson(object.toString(), CouponListItemBean.class);
                        items.add(b);
                    }
                    if (page == 1) {
                        if (array.length() == 0) {
                            notifyNoData("您还没有优惠券哦", R.drawable.liquan_icon_none1_nor);
                        } else
                            update(items);
                    } else
                        appendEnd(items);
                    notifyLoadMoreFinish(true);
                }
            }
        } else
            ToastUtil.getInstance().showShort(res.optString("value"));
    }
}
