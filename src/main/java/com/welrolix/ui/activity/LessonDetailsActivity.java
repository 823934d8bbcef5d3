/*
 * Lesson detail screen with a video player and sharing to chat. onCreate loads a ShopDetailPage by
 * the "id" extra into the content layout. PlayerCallback keeps the resulting LessonDetailsView so
 * that pause, back and destroy can control playback. When the share picker returns OK, a sending
 * dialog is shown and each chosen recipient gets one chat message built from the loaded lesson.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welrolix.ShareManager;
import com.welrolix.model2.LessonRoom;
import com.welrolix.page.ShopDetailPage;
import com.welrolix.ui.view.LessonDetailsView;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.android.loader.ui.LoaderCallback;
import com.solravia.core.executor.TaskManager;

import java.util.Map;

/**
 * 课程详情.
 * 
 */
public class LessonDetailsActivity extends ContentActivity{

	private LessonDetailsView playerView;
	private ShopDetailPage loader;
	/**
	 * sendTotal is set to the number of recipients each time a share starts.
	 */
	int sendTotal,pendingCount;
	boolean shareFailed; // a send of this share failed
	LoadingDialog sendingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loader = new ShopDetailPage();
		TaskManager.getDefaultExecutor().execute(
				new WorkTask(loader.newLoadTask(ActivityLauncher.getExtras().getString("id")), (WorkTask.Callback) new InlineDataLoader(getContentLayout(), loader).setListener(new PlayerCallback())));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 分享回调
		ShareManager.getInstance(LessonDetailsActivity.this).onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK && requestCode ==  SharePopupWindow.requestCode){
			// Keys are recipients and values are chat types; in sendLessonMessage, type 2 selects
			// group chat.
			Map<String, Integer> map  = ((SerializableMap)data.getSerializableExtra("datas")).getMap();
			sendTotal = map.size();
			sendingDialog = new LoadingDialog(LessonDetailsActivity.this, null, "发送中...", null, new LessonDetailsDialogCallback(this), false, true, false);
			sendingDialog.show();
			for(Map.Entry<String, Integer> entry : map.entrySet()){
				sendLessonMessage(entry.getValue(), entry.getKey());
			}
		}
	}
	
	class PlayerCallback extends LoaderCallback {
		@Override
		public void onSuccess(View view) {
			// Set only after a successful load; until then playerView stays null, which onPause,
			// onBackPressed and onDestroy check.
			playerView = (LessonDetailsView)view;
		}
	}
	
	@Override
	protected void onPause() {
		if(playerView != null){
			playerView.pauseVideo();
		}
		super.onPause();
	}

	private void sendLessonMessage(int type, String username){
		// Needs loader.shop to be loaded, since every field below is read from it.
		LessonRoom room = loader.shop;
		// Sort order 3 marks a replay: the title becomes the lecturer's email formatted into the
		// replay text, and the subject becomes the subtitle. For any other order, the subtitle is
		// the title and the teacher name is the subject.
		String title = loader.shop.getSortOrder() == 3 ? String.format("%s的回放", loader.shop.getLecturer().getEmail()) : loader.shop.getSubtitle();
		String subject = loader.shop.getSortOrder() == 3 ? loader.shop.getSubtitle() : loader.shop.getTeacherName();
		String iconImg = loader.shop.getCoverImage();
		EMMessage message = EMMessage.createTxtSendMessage("[课堂]", username);
		// Any type other than 2 is sent as a one-to-one chat.
		if(2 == type){
			message.setChatType(EMMessage.ChatType.GroupChat);
		}else{
			message.setChatType(EMMessage.ChatType.Chat);
		}
		
		message.setAttribute("title", title);
		message.setAttribute("iconImg", iconImg);
		message.setAttribute("subject", subject);
		message.setAttribute("state", "collection");
		message.setAttribute("collectionType", "collection_class");
		message.setAttribute("collection_id", room.getRoomId());
		message.setAttribute("room_type", room.getSortOrder());
		EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
		message.setAttribute("username", user.getShow_name());
		message.setAttribute("head_image", user.getAvatar());
		message.setMessageStatusCallback(new MessageStatusCallback(this));
		EMClient.getInstance().chatManager().sendMessage(message);
	}
	
	@Override
	public void onBackPressed() {
		// While the video is full screen, Back is swallowed and the activity stays open.
		if(playerView == null || !playerView.isVideoFullScreen()) {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		if(playerView != null){
			playerView.stopVideo();
		}
		super.onDestroy();
	}
	
}
