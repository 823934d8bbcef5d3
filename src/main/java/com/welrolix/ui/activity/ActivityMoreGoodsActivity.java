/*
 * Lists the certified goods of one activity. onCreate asks a new ObjectListModel for an item task
 * keyed by the "activityId" extra. It runs that task on the default executor with an
 * InlineDataLoader, which fills the content frame from the model.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;

import com.welrolix.page.ObjectListModel;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 活动的认证商品列表
 */
public class ActivityMoreGoodsActivity extends TitleContentActivity {
    private ObjectListModel goodsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("认证商品");
        goodsModel = new ObjectListModel();
        TaskManager.getDefaultExecutor().execute(new WorkTask(goodsModel.createItemTask(ActivityLauncher.getExtras().getString("activityId")), new InlineDataLoader(getContentFrame(), goodsModel)));
    }
}
