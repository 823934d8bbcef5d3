/*
 * A form for starting a lesson. onCreate creates the LessonPublishPage model, builds a FormView
 * from it and attaches the view to the content frame. It then sets the title and a "发布" button
 * that starts disabled. AddLessonEnableListener and AddLessonRightButtonListener are both given
 * this activity.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.LessonPublishPage;
import com.welrolix.ui.view.FormView;
import com.solravia.android.extends_ui.DimenUtils;

/**
 * 发起课堂
 */
public class AddLessonActivity extends TitleRightButtonActivity {
	// ================================================== Model变量 ==================================================
	private LessonPublishPage lessonModel;
	// ================================================== View变量 ==================================================
	FormView lessonView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initModel(savedInstanceState);
		// initModel must run before initView, because initView builds the form from lessonModel.
		initView();
		initTitleAndButtons(savedInstanceState);
	}
	
	private void initModel(Bundle savedInstanceState) {
		lessonModel = new LessonPublishPage();
	}
	
	private void initView() {
		// On first creation lessonView is still null, so createView receives null as the existing
		// view.
		lessonView = (FormView) DimenUtils.createView(lessonView, lessonModel);
		lessonView.setEnableListener(new AddLessonEnableListener(this));
		DimenUtils.attachView(lessonView, getContentFrame(), true);
	}
	
	private void initTitleAndButtons(Bundle savedInstanceState) {
		setTitle("发起课堂");
		setRightText2("发布");
		// Starts disabled, and nothing in this class enables it again. Re-enabling is left to the
		// listeners that receive this activity.
		rightText.setEnabled(false);
		setRightButtonListener(new AddLessonRightButtonListener(this));
	}
}
