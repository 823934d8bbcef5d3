/*
 * Shows the detail screen for a one-to-one chat with the user named by the "userId" extra. It
 * fetches that user's name and avatar from the server and caches them as a contact. A switch shows
 * and toggles whether the user is in HuanXinHelper's disabled list. After confirmation it clears
 * the local chat history. It also starts group creation seeded with this user and, when that
 * returns a group id, opens the group chat.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.activity.BaseActivity;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.EaseUserUtils;
import com.hyphenate.chatui.widget.EaseSwitchButton;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleDetailActivity extends BaseActivity implements View.OnClickListener{
	String userId;
	private EaseSwitchButton mSwitchButton;
	TextView mUserName;
	ImageView mUserIcon;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_detail);

        if(getActionBar() != null){
        	getActionBar().show();
        }

		// This id may later be replaced by the server's user_id in getUserInfo, and every later
		// action uses whichever value is current.
		userId = getIntent().getStringExtra("userId");
		mUserName = (TextView)findViewById(R.id.user_name);
		mUserIcon = (ImageView)findViewById(R.id.icon_user);
		mSwitchButton = (EaseSwitchButton)findViewById(R.id.switch_btn);

		findViewById(R.id.icon_create_group).setOnClickListener(this);
		findViewById(R.id.switch_btn_layout).setOnClickListener(this);
		findViewById(R.id.clear_all_history).setOnClickListener(this);

		// The request is asynchronous, so the switch below is set from local state before the user
		// info arrives.
		getUserInfo();

        // show whether this user is currently blocked
        if(HuanXinHelper.getInstance().isDisableId(userId)){
            mSwitchButton.openSwitch();
        }else{
            mSwitchButton.closeSwitch();
        }
		mUserIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SingleDetailActivity.this,FriendInfoActivity.class).putExtra("userId",userId));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is the request code passed when starting NewGroupActivity. The returned groupId
		// opens a chat with chatType 2.
		if (resultCode == RESULT_OK && requestCode == 200){
			String groupId = data.getStringExtra("groupId");
			startActivity(new Intent(SingleDetailActivity.this, ChatActivity.class)
					.putExtra("chatType", 2)
					.putExtra("userId", groupId));
		}
	}

	public void getUserInfo() {
		HttpHelper.getInstance().getUserInfoByIds(userId,new ResponseCallbacks.ResponseListener<JSONObject>(){

			@Override
			public void onResponse(JSONObject response) {
				// Only status "0" updates the screen; a missing or empty "value" array leaves it
				// unchanged.
				if("0".equals(response.optString("status"))){
					EaseUser u = new EaseUser(userId);
					JSONArray array = response.optJSONArray("value");
					if(array == null || array.length() == 0)
						return;
					JSONObject object = array.optJSONObject(0);
					u.setName(object.optString("username"));
					u.setAvatar(object.optString("head_image"));
					u.setRole(object.optString("role"));
					// Replaces userId with the server's id after the EaseUser was built from the
					// old one; the avatar lookup and later actions use the new value.
					userId = object.optString("user_id");
					HuanXinHelper.getInstance().saveContact(u);
					setTitle(u.getShow_name());
					EaseUserUtils.setUserAvatar(SingleDetailActivity.this, userId, mUserIcon);

					mUserName.setText(u.getShow_name());

				}
			}
		},new ResponseCallbacks.ErrorListener(){

			// Errors are ignored, so the name and icon keep their layout defaults.
			@Override
			public void onErrorResponse(NetworkError error) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.clear_all_history:
				String st9 = getResources().getString(R.string.sure_to_empty_this);
				LoadingDialog loadingDialog = new LoadingDialog(this, null, st9, null,
						new LoadingDialog.DialogResultListener() {
							@Override
							public void onResult(boolean confirmed, Bundle bundle) {
								if (confirmed) {
									clearGroupHistory();
								}
							}
						}, true);
				loadingDialog.show();
				break;
			case R.id.icon_create_group:
				startActivityForResult(new Intent(this, NewGroupActivity.class).putExtra("userId",userId), 200);
				break;
			case R.id.switch_btn_layout:
				toggleBlockGroup();
				break;
            default:
                break;
		}
	}

	final void clearGroupHistory(){
		// There is no local conversation when no messages exist; the toast is shown either way.
		EMConversation conversation =  EMClient.getInstance().chatManager().getConversation(userId, EMConversation.EMConversationType.Chat);
		if (conversation != null) {
			conversation.clearAllMessages();
		}
		ToastUtil.getInstance().showShort(R.string.messages_are_empty);
	}

	/**
	 * 切换对该用户的屏蔽状态
	 */
	private void toggleBlockGroup() {
		// The switch flips only when the helper call returns true; otherwise a "失败" toast is shown
		// and the switch keeps its state.
		if(mSwitchButton.isSwitchOpen()){
			if(HuanXinHelper.getInstance().removeDisableId(userId)){
				mSwitchButton.closeSwitch();
			}else{
				ToastUtil.getInstance().showShort("失败");
			}
		}else{
			if(HuanXinHelper.getInstance().saveDisableId(userId)){
				mSwitchButton.openSwitch();
			}else{
				ToastUtil.getInstance().showShort("失败");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking, paired with MobclickAgent.onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
