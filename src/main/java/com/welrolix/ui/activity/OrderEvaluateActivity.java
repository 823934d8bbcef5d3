/*
 * Shows the evaluation screen for one order under the order_evaluate_title_tip title. onCreate
 * takes the order id from the launch extra, stores it in an OrderEvaluateListPage and runs the
 * page's loadEvaluate task on the default executor. An InlineDataLoader places the result in the
 * content frame, and onResume and onPause report the screen to the analytics agent.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.R;
import com.welrolix.model.OrderCellModel2;
import com.welrolix.page.OrderEvaluateListPage;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;
import com.umeng.analytics.MobclickAgent;

public class OrderEvaluateActivity extends TitleContentActivity {
    private OrderEvaluateListPage model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.order_evaluate_title_tip));
        model = new OrderEvaluateListPage();
        // The extra must be an OrderCellModel2. orderId is taken from its data's order id.
        OrderCellModel2 openObj = (OrderCellModel2) ActivityLauncher.getExtras().getSerializable("data");
        model.orderId = openObj.data.getOrderId();
        // orderId is assigned before loadEvaluate builds the task, so the task can use it; a null
        // extra would already have failed on openObj.data.
        TaskManager.getDefaultExecutor().execute(new WorkTask(model.loadEvaluate(), new InlineDataLoader(getContentFrame(),
                model)));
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
