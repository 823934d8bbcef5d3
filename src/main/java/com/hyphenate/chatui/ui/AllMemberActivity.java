/*
 * Lists users and lets one be picked, in one of three modes chosen by intent extras: group members
 * (default, with an "add" button), group members for an owner change, or the local contact list.
 * Each refresh goes through onLoadNew, which either copies contacts from HuanXinHelper or requests
 * the group's users over HTTP, refills the shared friends list and hands it to the base list. In
 * picking modes a tapped row returns its userId as the activity result. The add button starts
 * CheckContactsActivity for request 0, and a successful return closes this screen with RESULT_OK.
 */
package com.hyphenate.chatui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.BaseListActivity;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.adapter.ViewBinder;
import com.welrolix.ui.bean.FriendBean;
import com.welrolix.ui.view.FollowListItemView;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllMemberActivity extends BaseListActivity implements View.OnClickListener,FollowListItemView.SelectionListener{


	private List<FriendBean> ids = new ArrayList<FriendBean>();

	/**
	 * Reused buffer; every load clears and refills it before handing it to the list.
	 */
	ArrayList<EaseUser> friends = new ArrayList<EaseUser>();
	private String groupId;
	private boolean change_group_owner;
	private boolean all_contacts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getActionBar()!=null) {
			getActionBar().show();
		}
		groupId = getIntent().getStringExtra("groupId");
		change_group_owner = getIntent().getBooleanExtra("change_group_owner",false);
		all_contacts = getIntent().getBooleanExtra("all_contacts",false);
		setTitle("群成员");
		setBackText("返回");
		setRightText("添加");
		// Both picking modes hide the add button; only the contacts mode also renames the title.
		if(change_group_owner || all_contacts){
			if(all_contacts){
				setTitle("通讯录");
			}
			setRightTextVisible(View.GONE);
		}else{
			setRightTextVisible(View.VISIBLE);
		}
		setRightTextClickListener(this);
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onLoadNew() {
		// Local contacts are used only when all_contacts is set and change_group_owner is not;
		// every other combination fetches the group from the server.
		if(!change_group_owner && all_contacts){
			Map<String, EaseUser> contactList = HuanXinHelper.getInstance().getContactList();
			friends.clear();
			friends.addAll(contactList.values());
			update(friends);
			notifyLoadMoreFinish(true);
		}else {
			HttpHelper.getInstance().getGroupUser(groupId,
					new ResponseCallbacks.ResponseListener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// A status of "0" marks success; any other value only shows the
							// server's error text and leaves the list as it was.
							if ("0".equals(response.optString("status"))) {
								JSONArray array = response.optJSONArray("value");
								friends.clear();
								for (int i = 0; i < array.length(); i++) {
									JSONObject json = array.optJSONObject(i);
									// The signed-in user is left out, so group members listed here
									// exclude yourself.
									if(!json.optString("user_id").equals(HuanXinHelper.getInstance().getCurrentUsernName())) {
										EaseUser friend = new EaseUser(
												json.optString("user_id"));
										friend.setAvatar(json.optString("head_image"));
										friend.setName(json.optString("username"));
										friend.setShow_name(json.optString("show_name"));
										friend.setNick(json.optString("remark"));
										friends.add(friend);
									}
								}
								// Clearing before appendEnd makes each refresh replace the rows
								// rather than add to them.
								getFragment().cleardata();
								appendEnd(friends);
								notifyLoadMoreFinish(true);
							} else {
								ToastUtil.getInstance().showShort(
										response.optString("error"));
							}
						}
					}, new ResponseCallbacks.ErrorListener() {

						@Override
						public void onErrorResponse(NetworkError error) {
							// Network failure tells the base list the load failed so it can stop
							// its loading state.
							ToastUtil.getInstance().showShort("网络加载失败");
							notifyLoadFailed();
						}
					});
		}
	}

	@Override
	public void addHeaderView() {
		
	}

	@Override
	public String getKey(int pos) {
		// Rows are keyed by display name.
		return ((EaseUser)getFragment().getListAdapter().getItem(pos)).getShow_name();
	}

	@Override
	public String getSecondKey(int pos) {
		return null;
	}

	@Override
	public void notifyDataChanged(List list) {
		// Replaces all rows with the given list, placed at the start.
		getFragment().cleardata();
		appendStart(list);
	}

	@Override
	public String getHeader(int pos) {
		// Section header for a row is the user's initial letter.
		return ((EaseUser)getFragment().getListAdapter().getItem(pos)).getInitialLetter();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Request 0 comes from onClick; success there ends this screen and passes RESULT_OK
			// back.
			case 0:
				setResult(RESULT_OK);
				this.finish();
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		startActivityForResult(new Intent(this, CheckContactsActivity.class).putExtra("groupId", groupId), 0);
	}


	@Override
	public ItemViewHolder createViewHolder(final Context context, int itemType) {
		return new ViewBinder() {
			private FollowListItemView contactItemView;

			// Returns true only until populate has built the item view, after which the view is
			// reused.
			@Override
			public boolean forceCreate(Object data) {
				return contactItemView== null;
			}

			@Override
			public View getView() {
				return contactItemView.getView();
			}

			@Override
			public void populate(Object data) {
				if (contactItemView == null)
					contactItemView = new FollowListItemView(AllMemberActivity.this);
				// The listener is attached on every populate, including reused views.
				contactItemView.attachListener(context);
				contactItemView.bindNonSelectable((EaseUser)data);
			}
		};
	}

	@Override
	public void itemClick(String userId, boolean forceSelect,ImageView ivFollowIcon) {
		// In the default member mode taps do nothing here.
		if(all_contacts || change_group_owner){
			Intent intent = new Intent();
			intent.putExtra("userId",userId);
			setResult(RESULT_OK,intent);
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session timing, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
