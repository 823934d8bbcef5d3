/*
 * Shows the locally stored friend-invitation messages in a list and adds profile data from the
 * server to them. onCreate loads the messages from the invitation DAO, binds that same list to the
 * adapter, and zeroes the DAO's unread counter. loadData then requests user info for the list and
 * writes avatar, name and role into the matching messages in place before refreshing the adapter.
 * Tapping a row opens the sender's profile only when that invitation's status is AGREED.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.activity.BaseActivity;
import com.hyphenate.chatui.adapter.NewFriendsMsgAdapter;
import com.hyphenate.chatui.db.InviteMessgeDao;
import com.hyphenate.chatui.domain.InviteMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewFriendsMsgActivity extends BaseActivity {
	private ListView listView;
	NewFriendsMsgAdapter adapter;
    /**
     * The adapter, the click handler and loadData all use this one list instance, so the in-place
     * edits in loadData appear once the adapter is notified.
     */
    List<com.hyphenate.chatui.domain.InviteMessage> msgs;
    private InviteMessgeDao dao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_new_friends_msg);
		if(getActionBar() != null){
			getActionBar().show();
		}
		setTitle("加好友请求");
		setBackText("通讯录");
		listView = (ListView) findViewById(R.id.list);
		View emptyView = findViewById(R.id.empty_view);
		// With an empty view set, the list shows that view instead of rows whenever the adapter
		// has no items.
		listView.setEmptyView(emptyView);
		dao = new InviteMessgeDao(this);
		msgs = dao.getMessagesList();
		adapter = new NewFriendsMsgAdapter(this, 1, msgs);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes msgs directly because the adapter was built on this same list
				// and no header rows are added here.
				InviteMessage msg = msgs.get(position);
				if (msg.getStatus() == InviteMessage.InviteMesageStatus.AGREED){
					startActivity(new Intent(NewFriendsMsgActivity.this,FriendInfoActivity.class).putExtra("userId",msg.getFrom()));
				}
			}
		});

		// Runs on every open of the screen, so the stored unread invitation count is reset as soon
		// as the list is shown.
		dao.saveUnreadMessageCount(0);
		loadData();
	}

	/**
	 * Matches messages to returned users by comparing getFrom() with user_id; e.g. a message from
	 * "u1" takes head_image, username and role from the entry whose user_id is "u1". Every message
	 * is compared with every entry, and messages with no match keep their stored fields.
	 */
	private void loadData() {
		HttpHelper.getInstance().getUserInfoByMessages(msgs, new com.welrolix.net.ResponseCallbacks.ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				String status = jsonObject.optString("status");
				// Only status "0" changes anything; any other status, and the error callback,
				// leave the list as loaded from the database.
				if ("0".equals(status)) {
					JSONArray value = jsonObject.optJSONArray("value");
					for (int i=0;i<msgs.size();i++){
						for (int j=0;j<value.length();j++){
							JSONObject userJson =value.optJSONObject(j);
							String userId = userJson.optString("user_id");
							if (msgs.get(i).getFrom().equals(userId)){
								msgs.get(i).setHead_url(userJson.optString("head_image"));
								msgs.get(i).setUser_name(userJson.optString("username"));
								msgs.get(i).setRole(userJson.optString("role"));
							}
						}
					}
					// Needed because only fields of existing objects were changed, and the adapter
					// gets no other signal to redraw.
					adapter.notifyDataSetChanged();
				}
			}
		}, new com.welrolix.net.ResponseCallbacks.ErrorListener() {
			@Override
			public void onErrorResponse(NetworkError error) {
			}
		});
	}

	/**
	 * 返回
	 */
	public void back(View view) {
        finish();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reports the resumed screen to the analytics agent; onPause below sends the matching
		// pause.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
