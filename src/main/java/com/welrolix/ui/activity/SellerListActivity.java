/*
 * Shows a ranked list of shops in pages of ten. The page field is the only paging state. onLoadNew
 * resets it to 1 and onLoadMore moves it forward. A failed load-more moves it back, and
 * parseResponse uses it to pick replace or append and to number the ranks. Umeng analytics is told
 * about each resume and pause.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.util.ToastUtil;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.SellerBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellerListActivity extends BaseListActivity implements ResponseListener, ErrorListener {

	/**
	 * This is the page of the request in flight, or of the last one. The page size "10" in the
	 * requests must match the 10 used for the page count and rank numbers in parseResponse.
	 */
	private int page = 1;
	private String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		is_show_initialLetter = false;  // 不显示右侧索引列表
		is_gone_search = true;
		super.onCreate(savedInstanceState);
		if (getActionBar() != null) {
			getActionBar().show();
		}

		setTitle("安否生产者/商铺排行榜");
		setRightImage(R.drawable.icon_shuom_nor);
		setRightImageClickListener(new RuleClickListener(this));
	}

	@Override
	public void onLoadNew() {
		page = 1;
		// The page is sent as the literal "1" and matches the page reset just above.
		HttpHelper.getInstance().getSellerList("1", "10", keyword, this, this);
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request. onErrorResponse moves it back if the request fails.
		page++;
		HttpHelper.getInstance().getSellerList(page + "", "10", keyword, this, this);
	}

	@Override
	public void onResponse(Object response) {
		parseResponse((JSONObject) response);
	}

	@Override
	public void onErrorResponse(NetworkError error) {
		// A failed load-more moves page back, so the next attempt asks for the same page. Example:
		// a failed request for page 2 puts page back to 1, and the next onLoadMore asks for 2
		// again. A failed onLoadNew leaves page at 1.
		if (page > 1) {
			page--;
		}
		notifyLoadFailed();
		ToastUtil.getInstance().showShort("网络加载失败");
	}

	@Override
	public ItemViewHolder createViewHolder(Context context, int position) {
		return new SellerViewHolder(this);
	}

	@Override
	public void notifyDataChanged(List list) {

	}

	@Override
	public String getHeader(int index) {
		return null;
	}

	@Override
	public String getKey(int index) {
		return null;
	}

	@Override
	public void addHeaderView() {

	}

	@Override
	public String getSecondKey(int index) {
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng analytics session calls are paired with the activity's own onResume and onPause.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Replaced with a new list on every successful response, so it holds only the latest page.
	 */
	private List<SellerBean> sellers;
	
	public void parseResponse(JSONObject json) {
		String status = json.optString("status");
		if ("0".equals(status)) {
			JSONObject jsonObject = json.optJSONObject("value");
			// Checks the "value" object, not the shop array. An object with no keys counts as no
			// data before "count" is read.
			if (jsonObject.length() == 0) {
				notifyNoData();
			} else {
				int count = jsonObject.optInt("count");
				// The page count is rounded up. Example: count 23 gives ceil(2.3) = 3 pages, and
				// page 2 is told there is a next page.
				getFragment().notifyIsHasNextPage(page, (int) Math.ceil(count / 10d));
				JSONArray shopArray = jsonObject.optJSONArray("shop_list");
				sellers = new ArrayList<>();
				for (int i = 0; i < shopArray.length(); i++) {
					JSONObject object = shopArray.optJSONObject(i);
					SellerBean seller = new SellerBean();
					seller.setId(object.optString("shop_id"));
					seller.setLogo(object.optString("logo"));
					seller.setName(object.optString("name"));
					seller.setShop_name(object.optString("shop_name"));
					seller.setDate(object.optString("date"));
					seller.setHead_image(object.optString("head_image"));
					seller.setMobile(object.optString("mobile"));
					seller.setNotice(object.optString("notice"));
					// The rank goes on across pages. Example: page 2, i = 0 gives "11".
					seller.setNum((page-1) * 10 + i + 1 + "");
					sellers.add(seller);
				}
				// Page 1 replaces the list, or reports no data when "shop_list" is empty. Later
				// pages are appended, even when empty.
				if (page == 1) {
					if (shopArray.length() == 0) {
						notifyNoData();
					} else {
						update(sellers);
					}
				} else {
					appendEnd(sellers);
				}
				// Runs after both replace and append, so the load-more state is cleared for page 1
				// too.
				notifyLoadMoreFinish(true);
			}
		} else {
			// When the status is not "0", the server's "value" field is shown as the message.
			ToastUtil.getInstance().showShort(json.optString("value"));
		}
	}

}
