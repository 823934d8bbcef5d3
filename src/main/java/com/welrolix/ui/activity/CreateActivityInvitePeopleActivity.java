/*
 * Opens the invite screen. It reads a serialized UserBean stored under "selectUser" in the
 * launcher extras into the view model, then runs the model's loader on the default executor, and a
 * ContentHandler renders the result into the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.app.vm.InvitePeopleVM;
import com.welrolix.data.bean.UserBean;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.task.LoadDataTask;
import com.solravia.android.task.handler.ContentHandler;
import com.solravia.core.executor.TaskManager;

public class CreateActivityInvitePeopleActivity extends TitleContentActivity {
	private InvitePeopleVM model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("邀请专家或者志愿者");
		model = new InvitePeopleVM();

        // selectUser is set before createLoader is called on the next line, so the model already
        // holds it when the loader is built.
        model.selectUser = (UserBean) ActivityLauncher.getExtras().getSerializable("selectUser");
		TaskManager.getDefaultExecutor().execute(new LoadDataTask(model.createLoader(), new ContentHandler(getContentFrame(), model)));
	}
}
