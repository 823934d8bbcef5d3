/*
 * Search entry screen. An injected layout supplies the edit field, clear icon, hint layout and
 * content frame, and a KeywordListPage loads its list into that frame when the screen is created.
 * Typing switches between the hint layout and the clear icon. The keyboard's search action or
 * Enter passes the trimmed text to GoodSearchActivity under "searchContent". Back and cancel both
 * finish the screen, and resume and pause are reported to the analytics agent.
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
import com.welrolix.page.KeywordListPage;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

@Layout(id = R.layout.activity_hotwordsearch)
public class HotWordSearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener{
	
	@ViewById(id = R.id.searchET)
	private EditText searchEdit;
	@ViewById(id = R.id.searchLL)
	private LinearLayout searchLayout;
	@ViewById(id = R.id.deleteIV)
	private ImageView deleteImage;
	@ViewById(id = R.id.backIV)
	private ImageView backImage;
	@ViewById(id = R.id.cancelTV)
	private TextView cancelText;
	@ViewById(id = R.id.contentFL)
	private FrameLayout contentFrame;
	private KeywordListPage searchLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The search action and single-line mode make the keyboard offer a search key, and Enter
		// reaches onEditorAction instead of adding a newline.
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setSingleLine();
		searchEdit.setOnEditorActionListener(this);
		searchEdit.addTextChangedListener(this);
		// Hidden at start because the field is empty; onTextChanged keeps it in step after that.
		deleteImage.setVisibility(View.INVISIBLE);
		// 加载热门搜索
		searchLoader = new KeywordListPage();
		TaskManager.getDefaultExecutor().execute(new WorkTask(searchLoader.newLoadTask(), new InlineDataLoader(contentFrame, searchLoader)));
	}

	@ViewClick(ids = R.id.deleteIV)
	private final void onClearClick(View v) {
		// Setting empty text fires onTextChanged, which hides the clear icon again and shows the
		// hint layout.
		searchEdit.setText("");
	}
	
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only one of the two views is visible at a time: the hint layout when the text is empty,
		// the clear icon otherwise.
		if (DimenUtils.isEmpty(searchEdit)) {
			searchLayout.setVisibility(View.VISIBLE);
			deleteImage.setVisibility(View.INVISIBLE);
		} else {
			searchLayout.setVisibility(View.INVISIBLE);
			deleteImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * 监听软件盘上搜索键
	 */
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Returns true only for search or Enter, which marks the action as consumed; any other
		// action returns false.
		boolean result = false;
		// 点击搜索键
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			// Blank input becomes "" and is still passed on.
			String word = searchEdit.getText().toString().trim();
			Bundle b = new Bundle();
			b.putString("searchContent", word);
			ActivityLauncher.startActivity(GoodSearchActivity.class, -1, b);
			result = true;
		}

		return result;
	}
	
	@ViewClick(ids = R.id.backIV)
	private final void onBackClick(View v) {
		ActivityLauncher.finishActivity();
	}
	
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
