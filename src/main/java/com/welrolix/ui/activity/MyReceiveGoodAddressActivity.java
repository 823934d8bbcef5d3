/*
 * Lists the user's delivery addresses. The list is loaded on a background executor into an
 * InlineDataLoader that draws into the content frame and shows an empty page when there is no
 * data. The useFor extra chooses the mode and the title: 1 for the user's own addresses, 2 for
 * choosing one. Address events from the bus either insert a new first address or replace the one
 * being edited, and then refresh the list.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.R;
import com.welrolix.page.AddressListPage;
import com.welrolix.page.ReceiveAddressEmptyPage;
import com.welrolix.ui.view.AddressItemView;
import com.welrolix.ui.view.ReceiveAddressView;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.android.loader.ui.LoaderCallback;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

@Layout(id = R.layout.activity_my_receive_good_address)
public class MyReceiveGoodAddressActivity extends TitleContentActivity {
	InlineDataLoader listController;
	AddressListPage addressModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addressModel = new AddressListPage();
		if (ActivityLauncher.getExtras() != null) {
			// getInt falls back to the mode the model already holds, so a missing key leaves it
			// unchanged.
			addressModel.mode = ActivityLauncher.getExtras().getInt("useFor", addressModel.mode);
		}
		// Modes other than 1 and 2 leave the title unset by this method.
		if (addressModel.mode == 1) {
			setTitle("我的收货地址");
		} else if (addressModel.mode == 2){
			setTitle("选择收货地址");
		}

		// The setter chain does not return InlineDataLoader, hence the cast. The empty page and
		// the item binder must be set before the load task below delivers a result.
		listController = (InlineDataLoader) new InlineDataLoader(getContentFrame(), addressModel).setPage(new ReceiveAddressEmptyPage()).setListener(new AddressItemBinder());
		// The load runs on the default executor, and WorkTask passes its result to listController.
		TaskManager.getDefaultExecutor().execute(new WorkTask(addressModel.createLoadTask(), listController));
	}

	/**
	 * Starts AddReceiveGoodAddressActivity without extras when the new-address button is tapped.
	 */
	@ViewClick(ids = R.id.btn_new_address)
	private void onBackClick(View view) {
		ActivityLauncher.startActivity(AddReceiveGoodAddressActivity.class);
	}

	@Subscribe(mode = 0)
	public void onAddressEvent(ReceiveAddressView.AddressEvent event) {
		// Type 1 puts the address at the front of the list. Type 2 replaces the entry at the index
		// that the success view recorded for editing, which requires that view to be an
		// AddressItemView. Other types change no data but still reach the refresh step.
		if (event.type == 1) {
			addressModel.addFirstAddress(event.data);
		} else if (event.type == 2) {
			addressModel.replaceAddress(((AddressItemView)listController.getSuccessView()).getModifyAddressIndex(), event.data);
		}
		// If the list view is showing, it is refreshed in place; otherwise showFailure is called
		// instead of refresh.
		if (listController.isSuccessShowing()) {
			((AddressItemView)listController.getSuccessView()).refresh();
		} else {
			listController.showFailure("");
		}
	}

	/**
	 * Once the list has loaded, attaches a delete listener to the AddressItemView. The activity
	 * field lets code that holds this binder, such as that listener, reach the outer activity.
	 */
	class AddressItemBinder extends LoaderCallback {
		final MyReceiveGoodAddressActivity activity = MyReceiveGoodAddressActivity.this;

		@Override
		public void onSuccess(View view) {
			((AddressItemView) view).setOnDeleteReceiveGoodAddressListener(new EmptyStateCheckListener(this));
		}
	}

	/**
	 * Umeng session tracking: each onResume report is paired with the onPause report below.
	 */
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
