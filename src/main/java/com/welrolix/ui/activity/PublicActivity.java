/*
 * Shows the user's followed public accounts in a list and up to five recommended accounts in a row
 * of fixed slots, from one server response. onCreate binds the views and wires the adapter, and
 * each onResume calls loadData. HttpHelper then calls back onResponse or onErrorResponse on this
 * activity. parseResponse refills both lists in listBean, refreshes the adapter and sets each
 * recommendation slot's visibility. The keep list is the list the adapter reads. The recommend
 * list is read again by onClick, using the slot number to pick an entry.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.util.ToastUtil;
import com.welrolix.ui.bean.PublicBean;
import com.welrolix.ui.bean.PublicListBean;
import com.hyphenate.chatui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublicActivity extends BaseActivity implements 
	View.OnClickListener, ResponseListener, ErrorListener {

	private PublicListAdapter adapter;
	private ListView listView;
	private View emptyView;
	private View recommendLayout;

	/**
	 * Slot fields numbered 1 to 5 stand for recommend list indices 0 to 4, in both parseResponse
	 * and onClick.
	 */
	private ImageView recommendAvatar1, recommendAvatar2, recommendAvatar3, recommendAvatar4,
			recommendAvatar5;
	private TextView recommendName1, recommendName2, recommendName3, recommendName4, recommendName5;
	private View recommendLayout1, recommendLayout2, recommendLayout3, recommendLayout4,
			recommendLayout5;
	TextView stateText;
	
	/**
	 * One instance serves the whole activity life, and each response clears and refills its two
	 * lists in place. onClick reads the recommend list as the last response left it.
	 */
	PublicListBean listBean = new PublicListBean();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public);
		if (getActionBar() != null) {
			getActionBar().show();
		}
		
		setTitle("公众号");

		recommendAvatar1 = (ImageView) findViewById(R.id.public_recommend_image1);
		recommendAvatar2 = (ImageView) findViewById(R.id.public_recommend_image2);
		recommendAvatar3 = (ImageView) findViewById(R.id.public_recommend_image3);
		recommendAvatar4 = (ImageView) findViewById(R.id.public_recommend_image4);
		recommendAvatar5 = (ImageView) findViewById(R.id.public_recommend_image5);

		recommendName1 = (TextView) findViewById(R.id.public_recommend_name1);
		recommendName2 = (TextView) findViewById(R.id.public_recommend_name2);
		recommendName3 = (TextView) findViewById(R.id.public_recommend_name3);
		recommendName4 = (TextView) findViewById(R.id.public_recommend_name4);
		recommendName5 = (TextView) findViewById(R.id.public_recommend_name5);

		recommendLayout1 = findViewById(R.id.public_recommend_layout1);
		recommendLayout2 = findViewById(R.id.public_recommend_layout2);
		recommendLayout3 = findViewById(R.id.public_recommend_layout3);
		recommendLayout4 = findViewById(R.id.public_recommend_layout4);
		recommendLayout5 = findViewById(R.id.public_recommend_layout5);

		// All five slots share this activity as their listener, and onClick tells them apart by
		// view id.
		recommendLayout1.setOnClickListener(this);
		recommendLayout2.setOnClickListener(this);
		recommendLayout3.setOnClickListener(this);
		recommendLayout4.setOnClickListener(this);
		recommendLayout5.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.public_list_view);
		emptyView = findViewById(R.id.empty_view);
		recommendLayout = findViewById(R.id.public_recommend_layout);
		stateText = (TextView) findViewById(R.id.state);
		
		// The adapter keeps the list it is given, not a copy. parseResponse therefore changes rows
		// by editing getKeep_list() and then calling notifyDataSetChanged.
		adapter = new PublicListAdapter(listBean.getKeep_list());
		listView.setAdapter(adapter);
		// The ListView shows emptyView whenever the adapter count is 0. That covers the time
		// before the first response, a failed load, an empty keep array and a non-zero status, so
		// stateText is the message the user sees in each of those cases.
		listView.setEmptyView(emptyView);
		
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		loadThread = new Thread(new LoadRunnable(this));
		loadThread.start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only after onCreate, so the lists are fetched again each time
		// the activity returns to the foreground.
		loadData();
		// Set after the request is issued. parseResponse and onErrorResponse both set it back to
		// false.
		requesting = true;
	}
	
	public void loadData() {
		HttpHelper.getInstance().getPublicList(this, this);
	}
	
	@Override
	public void onResponse(Object response) {
		// The cast expects the success callback to deliver a JSONObject. Any other type throws
		// ClassCastException here.
		parseResponse((JSONObject) response);
	}
	private Thread loadThread;
	boolean requesting = false;
	@Override
	public void onErrorResponse(NetworkError error) {
		ToastUtil.getInstance().showShort("网络加载失败");
		requesting = false;
		// This text sits in the empty view, so the retry prompt only shows while the keep list has
		// no rows.
		stateText.setText("点击重试");
		emptyView.setOnClickListener(new RetryClickListener(this));
	}
	
	int pendingCount = 0;
	Handler uiHandler = new UiHandler(this);
	
	/**
	 * Both lists are cleared before the status is checked. A non-zero status therefore leaves the
	 * keep list empty and hides the recommendation row.
	 */
	public void parseResponse(JSONObject json) {
		// Cleared before the status check, so it ends false for success and for a server-side
		// error alike.
		requesting = false;
		String status = json.optString("status");
		listBean.getKeep_list().clear();
		listBean.getRecommend_list().clear();
		if ("0".equals(status)) {
			// A status of "0" expects a "value" object holding the arrays "shop_keep" and
			// "shop_recommend".
			JSONObject jsonObject = json.optJSONObject("value");
			JSONArray keepArray = jsonObject.optJSONArray("shop_keep");
			JSONArray recommendArray = jsonObject.optJSONArray("shop_recommend");
			if (keepArray != null && keepArray.length() > 0) {
				for (int i = 0; i < keepArray.length(); i++) {
					JSONObject object = keepArray.optJSONObject(i);
					PublicBean bean = new PublicBean();
					bean.setPublic_id(object.optString("shop_id"));
					bean.setName(object.optString("name"));
					bean.setLogo(object.optString("logo"));
					bean.setWelrolix_id(object.optString("welrolix_id"));
					bean.setDetails(object.optString("details"));
					bean.setLast_title(object.optString("last_title"));
					bean.setLast_time(object.optString("last_time"));
					bean.setDate(object.optString("date"));
					// The affiliation is read from the key "shoshopCarShop", the same key
					// PublicDetailActivity uses.
					bean.setAffiliation(object.optString("shoshopCarShop"));

					listBean.getKeep_list().add(bean);
				}
			} else {
				// A missing or empty keep array leaves the list at 0 rows, so the empty view shows
				// this text.
				stateText.setText("暂无内容");
			}
			// Called whether or not rows were added, because the clear above has already changed
			// the adapter's list.
			adapter.notifyDataSetChanged();

			// A missing recommend array hides the whole row. An array that is present but empty
			// also hides the row, through the size check on slot 1.
			if(recommendArray != null) {
				for (int i = 0; i < recommendArray.length(); i++) {
					JSONObject object = recommendArray.optJSONObject(i);
					PublicBean bean = new PublicBean();
					bean.setPublic_id(object.optString("shop_id"));
					bean.setName(object.optString("name"));
					bean.setLogo(object.optString("logo"));
					bean.setWelrolix_id(object.optString("welrolix_id"));
					bean.setDetails(object.optString("details"));
					bean.setLast_title(object.optString("last_title"));
					bean.setLast_time(object.optString("last_time"));
					bean.setDate(object.optString("date"));
					bean.setAffiliation(object.optString("shoshopCarShop"));

					listBean.getRecommend_list().add(bean);
				}

				// Slot 1 also controls the outer row. With 0 entries the row is GONE and slot 1 is
				// INVISIBLE, so the row comes back laid out as before once data arrives.
				if(listBean.getRecommend_list().size() > 0) {
					EaseUserUtils.setUserAvatarByUrl(PublicActivity.this, listBean.getRecommend_list().get(0).getLogo(), recommendAvatar1);
					recommendName1.setText(listBean.getRecommend_list().get(0).getName());
					recommendLayout.setVisibility(View.VISIBLE);
					recommendLayout1.setVisibility(View.VISIBLE);
				} else {
					recommendLayout.setVisibility(View.GONE);
					recommendLayout1.setVisibility(View.INVISIBLE);
				}

				// Example: with 2 entries, slots 1 and 2 are filled and shown, and the else branch
				// below hides slots 3 to 5. INVISIBLE keeps each slot's space, so filled slots
				// stay in their positions.
				if(listBean.getRecommend_list().size() > 1) {
					EaseUserUtils.setUserAvatarByUrl(PublicActivity.this, listBean.getRecommend_list().get(1).getLogo(), recommendAvatar2);
					recommendName2.setText(listBean.getRecommend_list().get(1).getName());
					recommendLayout2.setVisibility(View.VISIBLE);
				} else {
					recommendLayout2.setVisibility(View.INVISIBLE);
				}
				// Slots 4 and 5 are filled only inside this branch. With fewer than three entries
				// they are hidden in the else branch.
				if(listBean.getRecommend_list().size() > 2) {
					EaseUserUtils.setUserAvatarByUrl(PublicActivity.this, listBean.getRecommend_list().get(2).getLogo(), recommendAvatar3);
					recommendName3.setText(listBean.getRecommend_list().get(2).getName());
					recommendLayout3.setVisibility(View.VISIBLE);

					// Example: with 4 entries, slot 4 shows index 3 and slot 5 is hidden.
					if(listBean.getRecommend_list().size() > 3) {
						EaseUserUtils.setUserAvatarByUrl(PublicActivity.this, listBean.getRecommend_list().get(3).getLogo(), recommendAvatar4);
						recommendName4.setText(listBean.getRecommend_list().get(3).getName());
						recommendLayout4.setVisibility(View.VISIBLE);
					} else {
						recommendLayout4.setVisibility(View.INVISIBLE);
					}

					if(listBean.getRecommend_list().size() > 4) {
						EaseUserUtils.setUserAvatarByUrl(PublicActivity.this, listBean.getRecommend_list().get(4).getLogo(), recommendAvatar5);
						recommendName5.setText(listBean.getRecommend_list().get(4).getName());
						recommendLayout5.setVisibility(View.VISIBLE);
					} else {
						recommendLayout5.setVisibility(View.INVISIBLE);
					}

				} else {
					recommendLayout3.setVisibility(View.INVISIBLE);
					recommendLayout4.setVisibility(View.INVISIBLE);
					recommendLayout5.setVisibility(View.INVISIBLE);
				}
			} else {
				recommendLayout.setVisibility(View.GONE);
			}

		} else {
			// the keep list was cleared above, so the list view must be told
			adapter.notifyDataSetChanged();
			recommendLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Each case opens PublicDetailActivity for the recommend entry at slot number minus one.
		// The list is read at click time, so the entries are those from the latest response.
		switch (v.getId()) {
			case R.id.public_recommend_layout1:
				// PublicDetailActivity reads this "publicId" extra in onCreate and uses it for its
				// detail request.
				startActivity(new Intent(PublicActivity.this, PublicDetailActivity.class).putExtra("publicId", listBean.getRecommend_list().get(0).getPublic_id()));
				break;
			case R.id.public_recommend_layout2:
				startActivity(new Intent(PublicActivity.this, PublicDetailActivity.class).putExtra("publicId", listBean.getRecommend_list().get(1).getPublic_id()));
				break;
			case R.id.public_recommend_layout3:
				startActivity(new Intent(PublicActivity.this, PublicDetailActivity.class).putExtra("publicId", listBean.getRecommend_list().get(2).getPublic_id()));
				break;
			case R.id.public_recommend_layout4:
				startActivity(new Intent(PublicActivity.this, PublicDetailActivity.class).putExtra("publicId", listBean.getRecommend_list().get(3).getPublic_id()));
				break;
			case R.id.public_recommend_layout5:
				startActivity(new Intent(PublicActivity.this, PublicDetailActivity.class).putExtra("publicId", listBean.getRecommend_list().get(4).getPublic_id()));
		}
	}

	/**
	 * Reads the keep list it was built with. getCount follows that list's current size, so the
	 * caller must call notifyDataSetChanged after each change.
	 */
	public class PublicListAdapter extends BaseAdapter {

		private List<PublicBean> beans = new ArrayList<PublicBean>();
		private PublicViewHolder holder;

		public PublicListAdapter(List<PublicBean> _beans) {
			beans = _beans;
		}

		public int getCount() {
			return beans.size();
		}

		public Object getItem(int index) {
			return getBean(index);
		}

		public PublicBean getBean(int position) {
			return beans.get(position);
		}

		/**
		 * The id is the row position, so it is not stable when the list is refilled.
		 */
		public long getItemId(int index) {
			return index;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row already carries its holder as a tag, so it only needs a new inflate
			// and lookup when convertView is null.
			if (convertView == null) {
				holder = new PublicViewHolder();
				// Inflated with a null parent, so the root attributes in the item layout get no
				// LayoutParams from the ListView.
				convertView = LayoutInflater.from(PublicActivity.this).inflate(R.layout.item_public_list, null);
				holder.logo = (ImageView) convertView.findViewById(R.id.logo);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.detail = (TextView) convertView.findViewById(R.id.detail);
				holder.date = (TextView) convertView.findViewById(R.id.date);

				convertView.setTag(holder);
			} 
			// Read back from the tag for new and recycled rows alike. The holder field only
			// carries the current row within this call.
			holder = (PublicViewHolder) convertView.getTag();

			PublicBean bean = getBean(position);
			EaseUserUtils.setUserAvatarByUrl(PublicActivity.this, bean.getLogo(), holder.logo);
			holder.name.setText(bean.getName());
			holder.detail.setText(bean.getDetails());
			holder.date.setText(bean.getDate());
			return convertView;
		}
	}

	/** 商家列表的View的ViewHolder */
	class PublicViewHolder {
		private ImageView logo; // 商家头像
		private TextView name; // 商家名称
		private TextView detail; // 商家说明
		private TextView date;
	}

}
