/*
 * Shows one order's details and shares its first goods item into chats. onCreate loads the order
 * named by the order_id extra on the default executor into the content frame. When a result for
 * SharePopupWindow.requestCode comes back OK, onActivityResult shows a sending dialog and calls
 * sendGoodsMessage once per chosen chat. Each message carries display attributes and a
 * ShareCallbackCounter, which has access to this activity's counters, shareFailed and
 * loadingDialog.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.welrolix.R;
import com.welrolix.ShareManager;
import com.welrolix.model2.Goods;
import com.welrolix.model2.User;
import com.welrolix.page.OrderEvaluatePage;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.SharePopupWindow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.domain.EaseUser;
import com.hyphenate.chatui.utils.SerializableMap;
import com.solravia.android.entity.EntityCache;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class OrderDetailsActivity extends TitleContentActivity{
	private OrderEvaluatePage model;

	LoadingDialog loadingDialog;
	/**
	 * sentCount holds how many chats the current share goes to; totalCount counts the finished sends.
	 */
	int totalCount;
	int sentCount;
	boolean shareFailed; // a send of this share failed

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTitle(getString(R.string.order_details_title_str));
		model = new OrderEvaluatePage();
		// The order_id extra must be present. This load fills model.data, which sendGoodsMessage
		// reads later.
		TaskManager.getDefaultExecutor().execute(new WorkTask(model.loadOrder(ActivityLauncher.getExtras().getString
				("order_id")), new InlineDataLoader(getContentFrame(), model)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is handed to ShareManager before the chat-share check below, whatever its
		// request code.
		ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);

		// 分享到单聊、群聊
		if (resultCode == RESULT_OK && requestCode == SharePopupWindow.requestCode) {
			// The datas extra maps each chosen chat id to its chat type. sentCount is set before
			// any send starts, so no callback can run against an old count.
			SerializableMap m = (SerializableMap) data.getSerializableExtra("datas");
			Map<String, Integer> map = m.getMap();
			sentCount = map.size();
			// The dialog is shown before the loop because the chat library sends asynchronously
			// and completions arrive later through the callbacks.
			loadingDialog = new LoadingDialog(this, null, "发送中...", null,
					new OrderShareDialogCallback(this), false, true,
					false);
			loadingDialog.show();

			for (Map.Entry<String, Integer> entry : map.entrySet()) {
				sendGoodsMessage(entry.getValue(), entry.getKey());
			}
		}

	}

	private void sendGoodsMessage(int chat_type, String to) {
		// The sender shown in the title comes from the cached User's email field.
		String title = String.format("%s分享了团购商品", EntityCache.get(User.class).getEmail());
		// Only the first goods item of the order's shop is shared, so the list must hold at least
		// one item or get(0) throws.
		Goods item = (Goods) model.data.getShop().getGoods().get(0);
		// item.cover is followed by item.latitude and item.weight, each with two decimals, so a
		// value of 12.5 appears as 12.50.
		String subject = String.format("%s(价格:%.2f元，团购价:%.2f元", item.cover, item.latitude, item.weight);
		String iconImg = item.address;// 商品图片
		EMMessage message = EMMessage.createTxtSendMessage("[" + "商品" + "]", to);
		// Type 2 sends to a group; every other value sends a one-to-one chat.
		if (2 == chat_type) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else {
			message.setChatType(EMMessage.ChatType.Chat);
		}
		message.setAttribute("title", title);
		message.setAttribute("iconImg", iconImg);
		message.setAttribute("subject", subject);
		// The scheme attribute points at the goods detail for item.id with a fixed trailing
		// segment of 1.
		message.setAttribute("scheme", "anfoukeji://goodsDetail/" +  item.id + "/1");
		message.setAttribute("state", "href");
		EaseUser user = HuanXinHelper.getInstance().getUserProfileManager().getCurrentUserInfo();
		message.setAttribute("username", user.getShow_name());// user_name
		message.setAttribute("head_image", user.getAvatar());// 头像
		// Each message gets its own ShareCallbackCounter bound to this activity.
		message.setMessageStatusCallback(new ShareCallbackCounter(this));
		EMClient.getInstance().chatManager().sendMessage(message);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
