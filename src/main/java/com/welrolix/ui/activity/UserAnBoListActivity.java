/*
 * Shows a user's own posts as a paged list, loads them from the server and lets the viewer forward
 * a post into chats. onLoadNew and onLoadMore request ten posts per page, and the shared page
 * counter and max_id cursor are advanced or reset before each request. parseResponse either
 * replaces or extends the items list, then tells the list fragment to redraw. onAction stores the
 * chosen post's share fields before the share screen opens. When that screen returns,
 * onActivityResult sends one chat message per selected conversation through sendAnBoToChat, all
 * built from those stored fields.
 */
package com.welrolix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.User;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.net.NetworkError;
import com.welrolix.net.ResponseCallbacks;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.AnBoListItemBean;
import com.welrolix.ui.view.AnBoListItemView;
import com.welrolix.ui.view.CommunityItemView;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.GsonUtils;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.entity.EntityCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserAnBoListActivity extends BaseListActivity implements View.OnClickListener,
		ResponseCallbacks.ResponseListener , AnBoListItemView.AnBoTopListener,
		AnBoListItemView.TagClickCallback, CommunityItemView.ActionListener, ResponseCallbacks.ErrorListener {
	/**
	 * Every post shown so far, in display order; page 1 replaces it and later pages append to it.
	 */
	List<AnBoListItemBean> items;
	/**
	 * One-based number of the last page requested; onLoadMore increments it before the request and
	 * onErrorResponse rolls it back.
	 */
	private int page = 1 ;
	/**
	 * Cursor taken from the last successful response; it is sent with every later page and is
	 * empty for a fresh load.
	 */
	private String maxId = "";
	private PopupWindow popupWindow;
	/**
	 * Filled by onAction and read by sendAnBoToChat when the messages are built.
	 */
	private String shareTitle, shareSubject, shareIcon, shareUrl, shareDesc;
	LoadingDialog sendingDialog;
	int sendCount;
	private String userId;
	private User currentUser;
	boolean ownProfile;
	int listPosition;
	boolean shareFailed; // a send of this share failed
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActionBar() != null) {
			getActionBar().show();
		}
		userId = getIntent().getStringExtra("user_id");
		currentUser = EntityCache.getSerializable(User.class);
		// Only the owner's own list gets the menu icon that opens the publish popup.
		if (currentUser.getUserId().equals(userId)) {
			setTitle("我的安博");
			ownProfile = true;
			setRightImage(R.drawable.icon_news_hei_nor);
		} else {
			setTitle("他的安博");
		}
		setRightImageClickListener(this);

		//初始化popwin
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.popwindow_welrolix_community,
				null);
		contentView.findViewById(R.id.publish_anbo).setOnClickListener(this);
		contentView.findViewById(R.id.out_layout).setOnClickListener(this);
		// The popup covers the whole screen, so a tap on out_layout outside its content closes it.
		popupWindow = new PopupWindow(this);
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(ScreenUtils.getScreenWidth());
		popupWindow.setHeight(ScreenUtils.getScreenHeight());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share manager sees the result before the chat-forwarding branch below runs.
		ShareManager.getInstance(this).onActivityResult(requestCode,
				resultCode, data);
		if (resultCode == RESULT_OK ) {
			if (requestCode == SharePopupWindow.requestCode) {
				if (requestCode == SharePopupWindow.requestCode) {
					Serializable serializableExtra = data
							.getSerializableExtra("datas");
					// Keys are chat ids and values are chat types, where 2 means a group; every
					// entry produces one message.
					Map<String, Integer> map = ((SerializableMap) serializableExtra)
							.getMap();
					// The count is set and the dialog shown before any message is sent, so the
					// status callbacks start from the full total.
					sendCount = map.size();
					sendingDialog = new LoadingDialog(UserAnBoListActivity.this, null,
							"发送中...", null,
							new UserAnBoListDialogListener(this), false, true, false);
					sendingDialog.show();
					for (Map.Entry<String, Integer> e : map.entrySet()) {
						int type = e.getValue();
						String hx_id = e.getKey();
						sendAnBoToChat(type, hx_id);
					}
				}
			}
		}
	}
	@Override
	public void onLoadMore() {
		// Pre-increment asks for the next page; for example, after page 1 this requests page "2"
		// with the stored max_id.
		HttpHelper.getInstance().getBlogByTag(++page + "", "10", maxId, "",
				userId, this, this);
	}
	@Override
	public void onLoadNew() {
		// A refresh restarts at page 1 with an empty cursor, so the server returns the newest
		// posts.
		page = 1;
		HttpHelper.getInstance().getBlogByTag(page + "", "10", "", "", userId,
				this, this);
	}
	@Override
	public String getHeader(int type) {
		return null;
	}
	@Override
	public String getKey(int type) {
		return null;
	}
	@Override
	public void notifyDataChanged(List items) {
	}
	@Override
	public String getSecondKey(int type) {
		return null;
	}
	@Override
	public ItemViewHolder createViewHolder(Context context, int position) {
		return new UserAnBoListViewBinder(this);
	}
	@Override
	public void addHeaderView() {
	}
	@Override
	public void onErrorResponse(NetworkError error) {
		// Undoing the increment from onLoadMore makes the next load-more ask for the same page
		// again; page 1 stays at 1.
		if (page > 1) {
			page--;
		}
		notifyLoadFailed();
		ToastUtil.getInstance().showShort("网络错误");
	}
	@Override
	public void onResponse(Object response) {
		parseResponse((JSONObject) response);
	}
	public void parseResponse(JSONObject response) {
		String status = response.optString("status");
		// Status "0" marks success; any other status shows the response's value text as a toast.
		if ("0".equals(status)) {
			JSONObject value = response.optJSONObject("value");
			// Saved so the next onLoadMore continues from this response's position.
			maxId = value.optString("max_id");
			JSONArray list = value.optJSONArray("list");
			if (list!=null) {
				if (list.length() == 0) {
					if (ownProfile) {
						getFragment().notifyNoData("您还没有安博\n  快去发表吧");
					} else {
						getFragment().notifyNoData("他还没有安博");
					}
				} else {
					int count = value.optInt("count");
					// Page 1 starts the list again and later pages add to it, so items holds every
					// shown post.
					if (page == 1 || items == null) {
						items = new ArrayList<AnBoListItemBean>();
					}
					// Index where this response's rows begin; for example, 10 rows already shown
					// plus 7 new ones gives subList(10, 17) below.
					int firstNew = items.size();
					// Page count is the total rounded up to whole pages of ten; for example, count
					// 23 gives 3 pages.
					getFragment().notifyIsHasNextPage(page,(int)Math.ceil(count/10D));
					for (int i = 0; i < list.length(); i++) {
						JSONObject item = list.optJSONObject(i);
						AnBoListItemBean bean = GsonUtils.getGson().fromJson(item.toString(), AnBoListItemBean.class);
						items.add(bean);
					}

					if (page == 1) {
						if (list.length() == 0) {
							if (ownProfile) {
								getFragment().notifyNoData("您还没有安博\n  快去发表吧");
							} else {
								getFragment().notifyNoData("他还没有安博");
							}
						} else {
							update(items);
						}
					} else {
						// Only the rows added by this response are handed on, so earlier rows are
						// not added twice.
						appendEnd(items.subList(firstNew, items.size()));
					}
					notifyLoadMoreFinish(true);
				}
			}
		} else {
			ToastUtil.getInstance().showShort(response.optString("value"));
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_image:
			if (popupWindow != null) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					// The negative offset lifts the popup by element_margin_44dp, so it sits over
					// the action bar rather than below it.
					popupWindow.showAsDropDown(mActionBarView, 0,
							-getResources().getDimensionPixelOffset(
									R.dimen.element_margin_44dp));
				}
			}
			break;
		case R.id.out_layout:
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
			break;
		case R.id.publish_anbo:
			startActivity(new Intent(UserAnBoListActivity.this,
					PublishWelrolixBlogActivity.class));
			if (popupWindow != null) {
				popupWindow.dismiss();
			}

			break;
		}
	}
	@Override
	public void onTopClick(AnBoListItemBean itemBean) {
		// Asks for confirmation first; the delete listener receives the chosen item.
		new LoadingDialog(this, null, "确定要删除此安博吗？", null,new UserAnBoDeleteListener(this,itemBean), true)
				.show();
	}
	// 将选择的安博发给好友
	private void sendAnBoToChat(int type, String hx_id) {
		// 创建一条自定义消息
		EMMessage message = EMMessage.createTxtSendMessage("[安博]", hx_id);
		message.setAttribute("title", shareTitle);
		message.setAttribute("iconImg", shareIcon);
		message.setAttribute("subject", shareSubject);
		// 只要跟url里有community_id即可
		Uri uri = Uri.parse(shareUrl);
		// The post id is read from the community_id query parameter of the stored share link.
		String community_id = uri.getQueryParameter("community_id");
		if(TextUtils.isEmpty(community_id)){
			ToastUtil.getInstance().showShort("安博不存在");
		}
		message.setAttribute("collection_id", community_id);
		message.setAttribute("state", "collection");
		message.setAttribute("collectionType",
				"collection_anbo");
		if (message != null) {
			// Type 2 sends to a group chat; any other value sends to a single user.
			if (2 == type) {
				message.setChatType(EMMessage.ChatType.GroupChat);
			} else {
				message.setChatType(EMMessage.ChatType.Chat);
			}
			message.setMessageStatusCallback(new AnBoListImCallback(this));
			EaseUser currentUserInfo = HuanXinHelper.getInstance()
					.getUserProfileManager().getCurrentUserInfo();
			// The sender's display name and avatar go with the message as attributes.
			message.setAttribute("username",
					currentUserInfo.getShow_name());
			message.setAttribute("head_image",
					currentUserInfo.getAvatar());
			EMClient.getInstance().chatManager().sendMessage(message);
		}
	}

	@Override
	public void onTagClick(String hashTag) {
	}

	@Override
	public void onAction(String shareTitle, String shareSubject,
			String shareIcon, String shareUrl, int type,String shareDesc) {
		// Called before sharing starts; only the title, subject, icon and link are kept for the
		// chat messages.
		this.shareTitle = shareTitle;
		this.shareSubject = shareSubject;
		this.shareIcon = shareIcon;
		this.shareUrl = shareUrl;
	}
}
