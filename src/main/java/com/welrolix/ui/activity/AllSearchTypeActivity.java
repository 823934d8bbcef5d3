/*
 * A keyword entry screen. The fields come from the @ViewById annotations on the @Layout, and
 * clicks are bound by @ViewClick. While the box is empty, searchLayout is shown and the clear
 * button is hidden, and typing swaps the two. Pressing search or Enter trims the text and starts
 * AllSearchActivity with it as "searchContent". Back and cancel finish the screen, and a
 * SearchTypeData model is attached to contentLayout.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.SearchTypeData;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索输入页面，提交关键字后进入全局搜索
 */
@Layout(id = R.layout.activity_allsearchtype)
public class AllSearchTypeActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {
	@ViewById(id = R.id.backIV) private ImageView backButton;
	@ViewById(id = R.id.searchET) private EditText searchEdit;
	@ViewById(id = R.id.searchLL) private LinearLayout searchLayout;
	@ViewById(id = R.id.deleteIV) private ImageView deleteButton;
	@ViewById(id = R.id.cancelTV) private TextView cancelButton; // 返回按钮
	@ViewById(id = R.id.contentFL) private FrameLayout contentLayout;
	private SearchTypeData searchTypeModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// IME_ACTION_SEARCH makes the keyboard's action key report the search action to
		// onEditorAction. setSingleLine stops Enter from adding a newline.
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setSingleLine();
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(this);
		// Hidden at the start to match the empty box, because onTextChanged only runs on later
		// edits.
		deleteButton.setVisibility(View.INVISIBLE);

		searchTypeModel = new SearchTypeData();
		DimenUtils.attachModel(searchTypeModel, contentLayout);
	}

	@ViewClick(ids = R.id.deleteIV)
	private final void onClearClick(View v) {
		// Clearing the text fires onTextChanged, which hides this button and shows searchLayout
		// again.
		searchEdit.setText("");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the EditText directly rather than s. INVISIBLE keeps each view's space in the
		// layout, so the row does not shift when the two views swap.
		if (DimenUtils.isEmpty(searchEdit)) {
			searchLayout.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.INVISIBLE);
		} else {
			searchLayout.setVisibility(View.INVISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Either test is enough on its own. The action id covers the keyboard's search key. A
		// hardware Enter usually arrives with a non-null event carrying KEYCODE_ENTER, and event
		// can be null for plain keyboard actions.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// Trimmed, so "  rice " becomes "rice". An all-space entry becomes "", and
			// AllSearchActivity then leaves its box empty.
			String keyword = searchEdit.getText().toString().trim();
			Bundle bundle = new Bundle();
			bundle.putString("searchContent", keyword);
			ActivityLauncher.startActivity(AllSearchActivity.class, -1, bundle);
			// Returning true consumes the action, so no default handling follows.
			return true;
		}
		// Any other action returns false and is left to the default handling.
		return false;
	}
	
	@ViewClick(ids = R.id.backIV)
	private final void onBackClick(View v) {
		ActivityLauncher.finishActivity();
	}
	
	/**
	 * Back and cancel behave the same way: each one only finishes this screen.
	 */
	@ViewClick(ids = R.id.cancelTV)
	private final void onCancelClick(View v) {
		ActivityLauncher.finishActivity();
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
