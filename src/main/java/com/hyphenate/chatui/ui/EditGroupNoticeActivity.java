/*
 * Shows a group notice passed in the "data" extra, along with the "date" extra, the avatar at
 * "imageUrl" and the current user's nickname, and lets the group owner edit it. When the
 * "is_owner" extra is true, a right-hand button appears. Its first tap turns the text field into a
 * focused, editable field and raises the keyboard. Its second tap returns the edited text as a
 * RESULT_OK result and finishes the screen. The isEdit field records which of the two taps comes
 * next.
 */
package com.hyphenate.chatui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.ui.activity.BaseActivity;
import com.hyphenate.chatui.HuanXinHelper;
import com.hyphenate.chatui.utils.EaseUserUtils;
import com.umeng.analytics.MobclickAgent;

public class EditGroupNoticeActivity extends BaseActivity {

	EditText editText;
	boolean isEdit;
	private ImageView mIcon;
	private TextView mName;
	private View mEditInfoLayout;
	private TextView mDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_group_notice);
		if (getActionBar() != null)
			getActionBar().show();
		mIcon = (ImageView) findViewById(R.id.icon);
		mName = (TextView) findViewById(R.id.name);
		editText = (EditText) findViewById(R.id.group_notice);
		mEditInfoLayout = findViewById(R.id.edit_info_layout);
		mDate = (TextView) findViewById(R.id.date);
		final String data = getIntent().getStringExtra("data");
		String date = getIntent().getStringExtra("date");
		String imageUrl = getIntent().getStringExtra("imageUrl");
		mDate.setText(date);
		boolean is_owner = getIntent().getBooleanExtra("is_owner",false);
		// An empty or missing notice hides the field entirely; it becomes visible only once
		// editing starts.
		if (TextUtils.isEmpty(data)) {
			editText.setVisibility(View.GONE);
		}else {
			editText.setVisibility(View.VISIBLE);
			editText.setText(data);
		}
		setTitle("群公告");
		if (is_owner)
		setRightText("编辑");
		setRightTextClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isEdit) {
					isEdit = false;
					// The result carries whatever the field holds, which can be an empty string if
					// the user cleared it.
					setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
					finish();
				} else {
					editText.setVisibility(View.VISIBLE);
					editText.setFocusable(true);
					editText.setFocusableInTouchMode(true);
					editText.requestFocus();
					isEdit = true;
					// Editing restarts from the original notice with the cursor at its end, e.g.
					// "abc" puts the selection at 3; a null notice leaves the field's text as it
					// was.
					if (data != null) {
						editText.setText(data);
						editText.setSelection(data.length());
					}
					setRightText("完成");
					showSoftKeyboard();
				}
			}
		});
		EaseUserUtils.setUserAvatarByUrl(this,imageUrl,mIcon);
		EaseUserUtils.setUserNick(HuanXinHelper.getInstance().getCurrentUsernName(),mName);
	}

	@Override
	protected void showSoftKeyboard() {
		// The keyboard is toggled only when the window's soft input mode isn't already the visible
		// state and some view currently holds focus.
		if (WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE != getWindow().getAttributes().softInputMode) {
			if (getCurrentFocus() != null)
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void hideSoftKeyboard() {
		// Hiding uses the focused view's window token, so nothing is done when no view has focus
		// or the mode is already the hidden state.
		if (WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN != getWindow().getAttributes().softInputMode) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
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
