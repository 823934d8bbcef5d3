/*
 * Sets up the earnings details screen. The title bar gets a right-hand "筛选" button wired back to
 * this activity, and a WorkTask on the default executor loads the list into the content frame off
 * the main thread. The filter button only works once the load callback has stored the shown view
 * in commissionView.
 */
package com.welrolix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.welrolix.page.CommentListPage;
import com.welrolix.ui.view.CommissionDetailsView;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.InlineDataLoader;
import com.solravia.core.executor.TaskManager;

/**
 * 收益明细：按月分组的交易列表，标题栏右侧按钮打开筛选菜单
 */
public class CommissionDetailsActivity extends TitleRightButtonActivity implements TitleRightButtonActivity.RightButtonListener {
    private CommentListPage commissionModel;
    /**
     * Package-private and null until the load succeeds, so the click handler has to check it
     * first.
     */
    CommissionDetailsView commissionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收益明细");
        setRightText2("筛选");
        setRightButtonListener(this);
        commissionModel = new CommentListPage();
        // 加载成功后由CommissionDetailsViewCallback记下显示的视图，筛选按钮用它打开菜单
        TaskManager.getDefaultExecutor().execute(new WorkTask(commissionModel.createLoader(false),
                (WorkTask.Callback) new InlineDataLoader(getContentFrame(), commissionModel).setListener(new CommissionDetailsViewCallback(this))));
    }

    @Override
    public void onRightButtonClick(View view) {
        // 列表还没加载出来时没有可筛选的内容
        if (commissionView != null) {
            commissionView.showSortMenu();
        }
    }

}
