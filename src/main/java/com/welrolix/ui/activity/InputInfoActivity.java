/*
 * Edit screen for a single text value. The title and starting text come from the intent extras
 * "title" and "data". The clear view empties the field, and the done text in the title bar is
 * handled by InputInfoConfirmListener.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welrolix.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 添加备注.
 *
 */
public class InputInfoActivity extends BaseActivity implements View.OnClickListener {

	EditText editText;
	String originalText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settingremark);

		String title = getIntent().getStringExtra("title");
		originalText = getIntent().getStringExtra("data");

		if (getActionBar() != null) {
			getActionBar().show();
		}
		setTitle(title);
		setRightText(getString(R.string.done));
		setRightTextColor("#333333");

		editText = (EditText) findViewById(R.id.remark);
		editText.setText(originalText);
		// Skipped for null or empty text; otherwise the cursor is placed after the last character.
		if (!TextUtils.isEmpty(originalText)) {
			editText.setSelection(originalText.length());
		}
		findViewById(R.id.clear).setOnClickListener(this);
		setRightTextClickListener(new InputInfoConfirmListener(this));
	}

	@Override
	public void onClick(View view) {
		editText.setText("");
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
