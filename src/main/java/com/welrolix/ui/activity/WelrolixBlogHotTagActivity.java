/*
 * Lets the user choose popular tags, starting from those already picked, which arrive in extras as
 * "haveSelectHotTags". Loading runs on the default executor, with an InlineDataLoader showing the
 * page in the content frame; the "完成" button is shown and submit enabled only once the view has
 * loaded.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.page.TagPickerPage;
import com.welrolix.ui.view.TagSelectView;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.android.loader.ui.LoaderCallback;
import com.solravia.core.executor.TaskManager;

import java.util.List;

/**
 * 添加热门标签页面
 */
public class WelrolixBlogHotTagActivity extends TitleRightButtonActivity implements TitleRightButtonActivity.RightButtonListener {
	private TagSelectView tagSelectView;
	private TagPickerPage tagAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("标签");
		setRightButtonListener(this);
		// The right button text stays empty until loading succeeds, so there is no visible button
		// to tap before the tag view exists.
		setRightText2("");
		List haveSelectHotTags = (List) ActivityLauncher.getExtras().getSerializable("haveSelectHotTags");
		tagAdapter = new TagPickerPage();
		// The loader built from the selected list runs off the main thread; the InlineDataLoader
		// places the resulting view into the content frame and reports to TagSelectCallback.
		TaskManager.getDefaultExecutor().execute(new WorkTask(tagAdapter.createLoader(haveSelectHotTags), (WorkTask.Callback) new InlineDataLoader(getContentFrame(), tagAdapter)
				.setListener(new TagSelectCallback())));
	}

	@Override
	public void onRightButtonClick(View v) {
		// tagSelectView is only set by a successful load, so a tap before or after a failed load
		// does nothing.
		if(tagSelectView != null) {
			tagSelectView.submit();
		}
	}
	
	class TagSelectCallback extends LoaderCallback {
		@Override
		public void onSuccess(View contentView) {
			tagSelectView = (TagSelectView) contentView;
			setRightText2("完成");
		}
		
		@Override
		public void onFailure(View contentView) {
			// On failure the button text is cleared again so submit stays hidden.
			setRightText2("");
		}
	}
}
