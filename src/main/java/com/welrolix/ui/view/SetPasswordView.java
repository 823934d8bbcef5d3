/*
 * Password-change form with fields for the current password, the new one and its repetition. A
 * submit arrives as a SetPasswordEvent on the default EventBus, which reaches this view only while
 * it is attached to a window. Valid input is copied into the SetPasswordPage from setData and sent
 * as a task behind a progress dialog; on success the result text is toasted and
 * MobileVerifyLoginActivity is opened.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welrolix.R;
import com.welrolix.ui.activity.MobileVerifyLoginActivity;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.DialogProcessView;
import com.solravia.android.loader.ui.ResultCallback;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_setpassword)
public class SetPasswordView extends BaseView {
	@ViewById(id = R.id.passwordET)
	private EditText passwordET;
	@ViewById(id = R.id.newPasswordET)
	private EditText newPasswordET;
	@ViewById(id = R.id.confirmPasswordET)
	private EditText confirmPasswordET;

	private com.welrolix.page.SetPasswordPage data;

	public SetPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SetPasswordView(Context context) {
		super(context);
	}

	@Override
	public void setData(Object object) {
		data = (com.welrolix.page.SetPasswordPage) object;
	}
	
	@Subscribe(mode = 0)
	public void setPassword(SetPasswordEvent e) {
		if (DimenUtils.isEmpty(passwordET)) {
			DimenUtils.showToast(getContext().getString(R.string.set_password_password_empty_tip));
		} else if (DimenUtils.isEmpty(newPasswordET)) {
			DimenUtils.showToast(getContext().getString(R.string.set_password_new_password_empty_tip));
		} else if (DimenUtils.isEmpty(confirmPasswordET)) {
			DimenUtils.showToast(getContext().getString(R.string.set_password_confirm_password_empty_tip));
		} else if (!newPasswordET.getText().toString().equals(confirmPasswordET.getText().toString())) {
			DimenUtils.showToast(getContext().getString(R.string.set_password_new_confirm_password_not_same_tip));
		} else {
			// setData must have run before any event arrives, or these assignments throw
			// NullPointerException.
			data.oldPassword = passwordET.getText().toString();
			data.newPassword = newPasswordET.getText().toString();
			TaskManager.getDefaultExecutor().execute(new WorkTask(data.createTask(), (WorkTask.Callback) new DialogProcessView().setTimer(new SetPasswordCallback())));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering here and unregistering on detach keep the bus from delivering events to a
		// detached view.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	class SetPasswordCallback extends ResultCallback {
		@Override
		public void onSuccess(Object result) {
			DimenUtils.showToast((String) result);
			ActivityLauncher.startActivity(MobileVerifyLoginActivity.class, 4);
		}
	}
	
	public static class SetPasswordEvent {}
}
