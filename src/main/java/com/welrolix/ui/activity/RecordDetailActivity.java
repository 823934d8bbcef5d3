/*
 * Shows a farm record's detail in a RecordDetailFragment and lets the user comment on it or share
 * it. onCreate passes the record_id extra to the fragment. A RefreshEvent on the bus makes the
 * fragment reload. setShareInfo stores the share text and wires the share icon. When the share
 * picker returns, one chat message is sent per chosen recipient while a sending dialog is shown,
 * and each send reports back through a callback holding this activity.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.ui.fragment.RecordDetailFragment;
import com.welrolix.ui.model.RefreshEvent;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.LoginChecker;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.ulfybus.Subscribe;

import java.util.Map;

/**
 * 农事详情
 */
public class RecordDetailActivity extends BaseActivity {

	@Bind(R.id.container) LinearLayout container;
	@Bind(R.id.anbo_comment) TextView anboComment;
	@Bind(R.id.bottom_layout) RelativeLayout bottomLayout;
	String recordId;
	public int rewardCount;
	public boolean isShareEnabled;
	public boolean isPublic;

	private String shareTitle;
	private String shareDescription;
	private String shareImageUrl;
	private String shareUrl;
	private String extra;

	@Subscribe(mode = 0)
	public void onRefreshEvent(RefreshEvent event) {
		// The fragment reloads the record detail and then refreshes its view.
		detailFragment.loadRecordDetail();
		detailFragment.refresh();
	}

	@Override protected void onStop() {
		super.onStop();
	}

	private RecordDetailFragment detailFragment;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title and share icon are set before setContentView; getActionBar may be null, hence
		// the check.
		if(getActionBar() != null) getActionBar().show();
		setTitle("农事详情");
		setRightImage(R.drawable.icon_share_nor);
		setContentView(R.layout.activity_record_detail);
		ButterKnife.bind(this);
		recordId = getIntent().getStringExtra("record_id");
		detailFragment = new RecordDetailFragment() ;
		Bundle bd = new Bundle();
		bd.putString("record_id",recordId);
		detailFragment.setArguments(bd);
		getSupportFragmentManager().beginTransaction().add(R.id.container, detailFragment).commit();
	}

	@OnClick(R.id.bottom_layout)
	public void onClick() {
		// Stops here when no user is logged in. Otherwise the comment screen opens with type 3 and
		// this record's id, with no transition animation.
		if (!LoginChecker.ensureLoggedIn()) return;
		Intent replyIntent = new Intent(this, ReplyCommentActivity.class);
		replyIntent.putExtra("type", 3);
		replyIntent.putExtra("type_id", recordId);
		startActivity(replyIntent);
		overridePendingTransition(0, 0);
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to ShareManager first, whatever its request code, before this
		// activity's own handling.
		ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK){
			if (requestCode == SharePopupWindow.requestCode){
				if (requestCode == SharePopupWindow.requestCode) {
					// The picker returns a map from recipient id to chat type. messageCount
					// records how many sends start, and each entry becomes one sendShareMessage
					// call.
					Map<String, Integer> keyMap = ((SerializableMap) data.getSerializableExtra("datas")).getMap();
					messageCount = keyMap.size();
					sendingDialog = new LoadingDialog(this, null,
							"发送中...", null, new RecordDetailShareDialogListener(this) , false, true, false);
					sendingDialog.show();
					for (Map.Entry<String, Integer> item : keyMap.entrySet()) {
						sendShareMessage(item.getValue(), item.getKey());
					}
				}
			}
			// For request code 500 a success dialog is shown and then closed 1500 ms later by a
			// task posted on handler.
			if (requestCode == 500) {
				LoadingDialog dialog = new LoadingDialog(this, null,
						"打赏成功!", null, new RecordDetailDeleteDialogListener(RecordDetailActivity.this) , false, true, true);
				dialog.show();
				handler.postDelayed(new DismissDialogTask(this, dialog), 1500);
			}
		}
	}
	int pendingCount;
	int messageCount;
	boolean shareFailed; // a send of this share failed
	LoadingDialog sendingDialog;

	private void sendShareMessage(int type, String to) {
		// Chat type 2 sends to a group and anything else to a single user. The scheme attribute
		// carries recordId so that the message links back to this record.
		EMMessage message = EMMessage.createTxtSendMessage("[农事详情]", to);
		if (2 == type) message.setChatType(EMMessage.ChatType.GroupChat);
		else message.setChatType(EMMessage.ChatType.Chat);
		message.setAttribute("title", shareTitle);
		message.setAttribute("iconImg", shareImageUrl);
		message.setAttribute("subject", shareDescription);
		message.setAttribute("scheme", "exampleapp://recordDetail/" + recordId);
		message.setAttribute("state","href");
		// The sender's display name and avatar come from the current user's profile and are
		// attached to the message.
		EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
		message.setAttribute("username", user.getShow_name());
		message.setAttribute("head_image", user.getAvatar());
		message.setMessageStatusCallback(new RecordDetailEmCallback(RecordDetailActivity.this));
		EMClient.getInstance().chatManager().sendMessage(message);
	}
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the activity, the main
	 * thread, so DismissDialogTask runs there.
	 */
	private Handler handler = new Handler();

	/**
	 * Until this is called the share fields are null and the share icon has no click listener.
	 */
	public void setShareInfo(String title, String msg, String imgUrl, String shareUrl) {
		this.shareTitle = title;
		this.shareDescription = msg;
		this.shareImageUrl = imgUrl;
		this.shareUrl = shareUrl;
		setRightImageClickListener(new ShareOnClickListener(RecordDetailActivity.this, title, msg, imgUrl, shareUrl));
	}
}
