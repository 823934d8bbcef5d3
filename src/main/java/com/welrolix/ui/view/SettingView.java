/*
 * Settings screen whose rows react to clicks wired by ViewClick: four rows open another activity,
 * the clear-cache row asks for confirmation first, and logout starts its task at once. The address
 * row also records a footprint through HttpHelper.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.activity.AboutWelrolixActivity;
import com.welrolix.ui.activity.ModifyUserPasswordActivity;
import com.welrolix.ui.activity.MyReceiveGoodAddressActivity;
import com.welrolix.ui.activity.NewMsgSettingActivity;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_setting)
public class SettingView extends BaseView {
	@ViewById(id = R.id.newMsgSettingLL)
	private LinearLayout newMsgSettingLL;
	@ViewById(id = R.id.postTipLL)
	private LinearLayout postTipLL;
	@ViewById(id = R.id.setPasswordLL)
	private LinearLayout setPasswordLL;
	@ViewById(id = R.id.clearCacheLL)
	private LinearLayout clearCacheLL;
	@ViewById(id = R.id.aboutWelrolixLL)
	private LinearLayout aboutWelrolixLL;
	@ViewById(id = R.id.logoutLL)
	private LinearLayout logoutLL;

	/**
	 * Package-visible so ClearCacheConfirmListener can build its task from it; it stays null until
	 * setData runs.
	 */
	com.welrolix.page.AppSettingsPage data;

	public SettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SettingView(Context context) {
		super(context);
	}

	@Override
    public void setData(Object object) {
		this.data = (com.welrolix.page.AppSettingsPage) object;
    }

	@ViewClick(ids = R.id.newMsgSettingLL)
	private void onNewMsgSettingClick(View view) {
		ActivityLauncher.startActivity(NewMsgSettingActivity.class);
	}
	
	@ViewClick(ids = R.id.postTipLL)
	private void onReceiveAddressClick(View view) {
		ActivityLauncher.startActivity(MyReceiveGoodAddressActivity.class);
		HttpHelper.getInstance().saveFootprint("58", "");
	}
	
	@ViewClick(ids = R.id.setPasswordLL)
	private void setPasswordLL(View view) {
		ActivityLauncher.startActivity(ModifyUserPasswordActivity.class);
	}
	
	@ViewClick(ids = R.id.clearCacheLL)
	private void onClearCacheClick(View view) {
		// No work starts until the alert is confirmed; ClearCacheConfirmListener then runs the
		// task and ClearCacheCallback empties Glide's memory cache on success.
		Dialogs.showAlert(null, "确认清理本地缓存？", new ClearCacheConfirmListener(this));
	}
	
	@ViewClick(ids = R.id.aboutWelrolixLL)
	private void onAboutClick(View view) {
		ActivityLauncher.startActivity(AboutWelrolixActivity.class);
	}

	@ViewClick(ids = R.id.logoutLL)
	private void onLogoutClick(View view) {
		// Logout needs no confirmation; if setData has not run, this throws NullPointerException
		// before any task starts. After success, LogoutCallback moves to the login screen.
		TaskManager.getDefaultExecutor().execute(new WorkTask(data.createLogoutTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new LogoutCallback(this))));
	}
}
