/*
 * Opens the withdrawal page. onCreate creates a WithdrawPageModel and runs its load task on the
 * default TaskManager executor, wrapped in a WorkTask together with an InlineDataLoader built on
 * the content frame and the model. onResume and onPause report each visibility change of the page
 * to Umeng analytics.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.WithdrawPageModel;
import com.umeng.analytics.MobclickAgent;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.android.loader.WorkTask;
import com.solravia.core.executor.TaskManager;

/**
 * 提现页面
 */
public class PostMoneyActivity extends TitleContentActivity {

    private WithdrawPageModel withdrawRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("提现");

        withdrawRequest = new WithdrawPageModel();
        TaskManager.getDefaultExecutor().execute(new WorkTask(withdrawRequest.createLoadTask(),
                new InlineDataLoader(getContentFrame(), withdrawRequest)));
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
