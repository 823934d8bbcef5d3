/*
 * Shows a paged list of groups fetched from HttpHelper.getGroup, 20 per page, on top of
 * BaseListActivity's list fragment. onLoadNew resets to page 1 and onLoadMore asks for the next
 * page; both send their replies to onResponse. onResponse parses each group and its members into a
 * QunBean with ContactBean children. It replaces the list for page 1 and appends for later pages.
 * The static instance field points at this activity from onCreate until onDestroy.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.BaseListActivity;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.ContactBean;
import com.welrolix.ui.bean.QunBean;
import com.welrolix.ui.view.GroupItemView;
import com.welrolix.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddedGroupActivity extends BaseListActivity implements ResponseCallbacks.ErrorListener, ResponseCallbacks.ResponseListener<JSONObject> {
	/**
	 * Holds the last page requested. onLoadMore raises it before sending, and onErrorResponse
	 * lowers it again.
	 */
	private int page = 1;
	private List<QunBean> datasList;
	public static AddedGroupActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		is_gone_search = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addqun);
		setTitle(getString(R.string.add_qun_text));
		setBackText(R.string.contacts);
		if (this.getActionBar() != null)
			getActionBar().show();
	}

	@Override
	public void onLoadMore() {
		// Pre-increment means the first load-more after page 1 requests page "2".
		HttpHelper.getInstance().getGroup("" + (++page), "20", this, this);
	}

	@Override
	public void onLoadNew() {
		page = 1;
		HttpHelper.getInstance().getGroup("1", "20", this, this);
	}

	@Override
	public void addHeaderView() {
	}

	@Override
	public String getKey(int position) {
		// Each row's key is its group name.
		return ((QunBean) getFragment().getListAdapter().getItem(position)).getName();
	}

	@Override
	public String getSecondKey(int position) {
		return null;
	}

	@Override
	public void notifyDataChanged(List datas) {
		getFragment().cleardata();
		appendStart(datas);
	}
	
	@Override
	public String getHeader(int position) {
		return null;
	}

	@Override
	public ItemViewHolder createViewHolder(Context context, int viewType) {
		// Each binder owns one GroupItemView, created lazily on the first populate. forceCreate
		// returns true until that view exists.
		return new ViewBinder<Object>() {
			private GroupItemView dialogItemView;

			@Override
			public View getView() {
				return dialogItemView.getView();
			}

			@Override
			public void populate(Object object) {
				if (dialogItemView == null) {
					dialogItemView = new GroupItemView(AddedGroupActivity.this);
				}
				dialogItemView.bind((QunBean) object);
			}

			@Override
			public boolean forceCreate(Object data) {
				return dialogItemView == null;
			}
		};
	}

	@Override
	public void onErrorResponse(NetworkError error) {
		ToastUtil.getInstance().showShort("网络加载失败");
		// Undoing the increment makes a retry ask for the same page again. Page 1 never drops
		// below 1.
		if (page > 1) {
			page--;
		}
		notifyLoadFailed();
	}

	@Override
	public void onResponse(JSONObject response) {
		if ("0".equals(response.optString("status"))) {
			JSONObject object = response.optJSONObject("value");
			// An empty "value" object means there are no groups, so the no-data state is shown.
			if (object.length() == 0) {
				notifyNoData();
			} else {
				int count = object.optInt("count");
				// The page count is ceil(count / 20). For example, a count of 45 gives 3 pages, so
				// page 3 is the last.
				getFragment().notifyIsHasNextPage(page, (int) Math.ceil(count / 20.0));
				// The groups array sits under the "user_id" key, and each group's members sit
				// under "chil".
				JSONArray user_id = object.optJSONArray("user_id");
				datasList = new ArrayList<>();
				for (int i = 0; i < user_id.length(); i++) {
					JSONObject groupJson = user_id.optJSONObject(i);
					QunBean qunBean = new QunBean();
					qunBean.setName(groupJson.optString("name"));
					qunBean.setGroup_id(groupJson.optString("group_id"));
					qunBean.setHx_group_id(groupJson.optString("hx_group_id"));
					JSONArray jsonArray = groupJson.optJSONArray("chil");
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject memberJson = jsonArray.optJSONObject(j);
						ContactBean contactBean = new ContactBean();
						contactBean.setName(memberJson.optString("name"));
						contactBean.setImg(memberJson.optString("img"));
						contactBean.setUser_id(memberJson.optString("user_id"));
						contactBean.setGroup_id(memberJson.optString("group_id"));
						qunBean.getChild().add(contactBean);
					}
					datasList.add(qunBean);
				}
				// Page 1 replaces the list, or shows no data if the array is empty. Later pages
				// are appended to the end.
				if (page == 1) {
					if (user_id.length() == 0) {
						notifyNoData();
					} else {
						update(datasList);
					}
				} else {
					appendEnd(datasList);
				}
				notifyLoadMoreFinish(true);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference once the activity is destroyed.
		instance = null;
	}
}
