/*
 * Shows three amounts from a WithdrawPage and links to a description web page, the post-money
 * screen and the bank card screen. While attached to a window it listens for WalletRefreshEvent
 * and reloads the page silently with the page's load task. On success it rebinds the amounts by
 * calling setData with the same page; on failure it shows the result as a toast.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.WithdrawPage;
import com.welrolix.ui.activity.MyBankCardActivity;
import com.welrolix.ui.activity.PostMoneyActivity;
import com.welrolix.ui.activity.WebActivity;
import com.welrolix.util.ServerUrls;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_mywallet)
public class WalletView extends BaseView {
	@ViewById(id = R.id.haveGetMoneyTV) TextView haveGetMoneyView;
	@ViewById(id = R.id.gettingMoneyCountTV) TextView gettingMoneyView;
	@ViewById(id = R.id.canGetMoneyCountTV) TextView canGetMoneyView;
	private WithdrawPage data;

	public WalletView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WalletView(Context context) {
		super(context);
	}

	@Override
	public void setData(Object object) {
		this.data = (WithdrawPage) object;
		// Each amount is a ￥ sign followed by the field's string form, e.g. money 12.5 shows
		// ￥12.5, and a null field shows ￥null.
		haveGetMoneyView.setText("￥" + data.commission);
		gettingMoneyView.setText("￥" + data.withdrawAmount);
		canGetMoneyView.setText("￥" + data.money);
	}

	@ViewClick(ids = R.id.descriptionTV)
	private void onDescriptionClick(View v) {
		Bundle bundle = new Bundle();
		// The URL is the configured base URL plus a fixed path, passed to the web screen under
		// "web_url".
		bundle.putString("web_url", ServerUrls.baseUrl + "/index.php/weixin/finance/description");
		ActivityLauncher.startActivity(WebActivity.class, -1, bundle);
	}

	@ViewClick(ids = R.id.getMoneyTV)
	private void onPostMoneyClick(View v) {
		ActivityLauncher.startActivity(PostMoneyActivity.class);
	}

	@ViewClick(ids = R.id.mybankcardTV)
	private void onBankCardClick(View v) {
		ActivityLauncher.startActivity(MyBankCardActivity.class);
	}

	/**
	 * Requires setData to have run, because the reload uses data.createLoadTask(); an event
	 * arriving earlier would throw NullPointerException.
	 */
	@Subscribe(mode = 0) public void onRefreshEvent(WalletRefreshEvent event) {
		TaskManager.getDefaultExecutor().execute(
				new WorkTask(data.createLoadTask(), (WorkTask.Callback) new SilentProcessView().setTimer(new WalletRefreshCallback())));
	}

	class WalletRefreshCallback extends ResultCallback {
		@Override
		public void onSuccess(Object result) {
			// Rebinds from the same page object, so the texts change only if the load task has
			// written new values into it.
			setData(data);
		}

		@Override
		public void onFailure(Object result) {
			// Assumes the failure result is a CharSequence; any other type throws
			// ClassCastException.
			DimenUtils.showToast((CharSequence)result);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration lasts from attach to detach, so refresh events posted while the view is
		// detached are not received.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	/** 钱包数据刷新事件 */
	public static class WalletRefreshEvent {}
}
