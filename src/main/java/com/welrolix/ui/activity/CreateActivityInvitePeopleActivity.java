package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.app.vm.InvitePeopleVM;
import com.welrolix.data.bean.UserBean;
import com.solravia.android.activity.ActivityUtils;
import com.solravia.android.task.LoadDataTask;
import com.solravia.android.task.handler.ContentHandler;
import com.solravia.core.executor.TaskExecutor;

public class CreateActivityInvitePeopleActivity extends BaseListActivity {
	private InvitePeopleVM model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("邀请专家或者志愿者");
		model = new InvitePeopleVM();

        // Set before createLoader() is called, so the loader is created with the selection already
        // on the model.
        model.selectUser = (UserBean) ActivityUtils.getBundle().getSerializable("selectUser");
		TaskExecutor.getInstance().execute(new LoadDataTask(model.createLoader(), new ContentHandler(getContentLayout(), model)));
	}
}
