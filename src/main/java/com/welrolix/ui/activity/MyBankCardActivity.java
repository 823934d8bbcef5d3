/*
 * Bank-card list screen. The title bar's right image opens AddBankCardActivity through this
 * activity's own right-button listener. onCreate runs the ItemListModel's refresh task once on the
 * default executor, and an InlineDataLoader connects the result to the content frame.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.R;
import com.welrolix.page.ItemListModel;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

public class MyBankCardActivity extends TitleRightButtonActivity implements TitleRightButtonActivity.RightButtonListener {
    private ItemListModel bankCardModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的银行卡");
        setRightImage2(R.drawable.icon_news_hei_nor);
        // This activity is its own right-button listener; see onRightButtonClick.
        setRightButtonListener(this);
        bankCardModel = new ItemListModel();
        // The refresh task runs through the default TaskManager executor. The InlineDataLoader is
        // given the content frame and the model, so the loaded list is shown there.
        TaskManager.getDefaultExecutor().execute(
                new WorkTask(
                        bankCardModel.createRefreshTask(),
                        new InlineDataLoader(getContentFrame(), bankCardModel)
                )
        );
    }

    @Override
    public void onRightButtonClick(View v) {
        ActivityLauncher.startActivity(AddBankCardActivity.class);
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
