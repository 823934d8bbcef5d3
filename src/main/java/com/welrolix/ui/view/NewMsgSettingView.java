/*
 * Message settings screen that shows the items of a MessageListPage in a list. bindData casts the
 * page, wraps its items in a NewMsgSettingAdapter and installs that adapter on the list.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.MessageListPage;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;

/** 消息Settting主界面 */
@Layout(id = R.layout.view_new_msg_setting)
public class NewMsgSettingView extends BaseView {
	@ViewById(id = R.id.itemLV)
	private ListView listView;

	/**
	 * Holds the adapter from the latest bindData; each call replaces it.
	 */
	private DataListAdapter adapter;
	private MessageListPage setting;

	public NewMsgSettingView(Context context) {
		super(context);
		init(context);
	}
	public NewMsgSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {

	}

	@Override
	public void bindData(Object data) {
		// data must be a MessageListPage or the cast throws; each call builds and sets a fresh
		// adapter instead of refreshing the old one.
		this.setting = (MessageListPage) data;
		adapter = new NewMsgSettingAdapter(this, setting.items);
		listView.setAdapter(adapter);
	}
}
