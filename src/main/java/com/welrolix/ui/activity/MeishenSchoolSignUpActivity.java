/*
 * Sign-up screen: onCreate builds a SignUpModel and runs its load task on the default executor
 * inside a WorkTask, with an InlineDataLoader bound to the content frame and the same model.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.SignUpModel;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/** 学院报名页面 */
public class MeishenSchoolSignUpActivity extends TitleContentActivity {
    /**
     * Created once in onCreate and shared by the load task and the loader.
     */
    private SignUpModel signUpModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("示例书院报名");

        signUpModel = new SignUpModel();
        TaskManager.getDefaultExecutor().execute(new WorkTask(signUpModel.createLoadTask(), new InlineDataLoader(getContentFrame(), signUpModel)));
    }
}
