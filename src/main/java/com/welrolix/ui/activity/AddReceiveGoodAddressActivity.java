/*
 * Adds or edits a delivery address. If the "receiveGoodAddress" extra is present, its
 * ReceiveAddress seeds the model, and the model's mode then picks the title and button text. The
 * model's load task runs on the default executor through an InlineDataLoader on the content frame,
 * with ReceiveAddressSaveListener attached. The right button goes to ReceiveAddressBackListener.
 * Resume and pause are reported to Umeng analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.model2.ReceiveAddress;
import com.welrolix.page.ReceiveAddressModel;
import com.welrolix.ui.view.ReceiveAddressView;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加或修改收货地址
 */
public class AddReceiveGoodAddressActivity extends TitleRightButtonActivity {
	// ================================================== Model变量 ==================================================
	private ReceiveAddressModel addressModel;
	// ================================================== View变量 ==================================================
	ReceiveAddressView addressView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No "receiveGoodAddress" extra means a new address. Otherwise it holds the ReceiveAddress
		// to edit.
		Bundle bundle = ActivityLauncher.getExtras();
		// This needs non-null extras. getSerializable is read once here to test the value and
		// again below to cast it.
		if (bundle.getSerializable("receiveGoodAddress") == null) {
			addressModel = new ReceiveAddressModel();
		} else {
			ReceiveAddress address = (ReceiveAddress) bundle.getSerializable("receiveGoodAddress");
			addressModel = new ReceiveAddressModel(address);
		}

		// Mode 1 means adding. Any other mode value that the model's constructor sets gives the
		// edit title and the "修改" button.
		if (addressModel.mode == 1) {
			setTitle("添加收货地址");
			setRightText2("添加");
		} else {
			setTitle("修改收货地址");
			setRightText2("修改");
		}
		// The cast makes the configured InlineDataLoader the task's callback. The loaded result
		// reaches ReceiveAddressSaveListener through it.
		TaskManager.getDefaultExecutor().execute(new WorkTask(addressModel.newLoadTask(), (WorkTask.Callback) new InlineDataLoader(getContentFrame(), addressModel).setListener(new ReceiveAddressSaveListener(this))));
		setRightButtonListener(new ReceiveAddressBackListener(this));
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
