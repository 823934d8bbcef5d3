/*
 * Shows the profile-editing screen. The layout and the title, save, back and content views are
 * bound through annotations, and the content frame gets an EditPersonInfoVM attached. Back
 * finishes the screen, Save only posts an EditPersonInfoView.SaveEvent on the event bus, and
 * resume and pause are reported to the analytics agent.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.app.vm.EditPersonInfoVM;
import com.welrolix.ui.view.EditPersonInfoView;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.ulfybus.EventBus;
import com.umeng.analytics.MobclickAgent;

@Layout(id = R.layout.activity_editpersoninfo)
public class EditPersonInfoActivity extends BaseActivity{
	@ViewById(id = R.id.titleTV)
	private TextView titleText;// 标题
	@ViewById(id = R.id.saveTV)
	private TextView saveText;
	@ViewById(id = R.id.backFL)
	private FrameLayout backLayout;
	@ViewById(id = R.id.contentFL)
	private FrameLayout contentLayout;
	private EditPersonInfoVM model;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// titleText is used right after super.onCreate, so it relies on the annotated fields
		// having been bound by then.
		titleText.setText(R.string.edit_person_info_title_str);
		model = new EditPersonInfoVM();
		// The edit form is built from the model inside contentLayout, not from this activity's
		// layout.
		DimenUtils.attachModel(model, contentLayout);
	}
	@ViewClick(ids = R.id.backFL)
	private void onBackClick(View v) {
		ActivityLauncher.finishActivity();
	}
	@ViewClick(ids = R.id.saveTV)
	private void onSaveClick(View v) {
		// Nothing is saved here and the screen stays open; the work is left to whatever subscriber
		// handles SaveEvent.
		EventBus.getDefault().post(new EditPersonInfoView.SaveEvent());
	}
	@Override
	public void onResume() {
		super.onResume();
		// The onResume and onPause analytics calls are paired so the agent can measure how long
		// this page is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
