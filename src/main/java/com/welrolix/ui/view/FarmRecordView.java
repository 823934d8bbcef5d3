/*
 * Shows the paged list of farm records with pull-to-refresh, an empty-state layout and buttons to
 * add a record or open the per-good record screen. bindData takes a PagedListPage and gives its
 * item list both to the adapter and to a PagedLoadTask, which a RefreshLoadMoreListener drives
 * from the pull-to-refresh frame. A RefreshEvent runs the page's refresh task in the background,
 * and on success FarmRecordReloadListener calls refreshData. The view receives that event only
 * while it is attached. bindData must run before any refresh event, because both paths read
 * recordData and paginator.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.PagedListPage;
import com.welrolix.ui.activity.AddFarmRecordActivity;
import com.welrolix.ui.activity.FarmRecordForGoodActivity;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.zalravio.loadmore.HeaderConfigurator;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.adapter.ItemListAdapter;
import com.solravia.android.extends_ui.helper.ListHeaderSwitcher;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.WorkTask;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.core.executor.TaskManager;

/**
 * 种养记录View
 */
@Layout(id = R.layout.view_farm_record)
public class FarmRecordView extends BaseView {
    // 资源
    @ViewById(id = R.id.sourceFL) private FrameLayout sourceContainer;
    @ViewById(id = R.id.headerLL) private LinearLayout headerContainer;
    @ViewById(id = R.id.addFarmRecordLL) private LinearLayout addRecordContainer;
    @ViewById(id = R.id.detailsLL) private LinearLayout detailsContainer;
    @ViewById(id = R.id.headerFL) private FrameLayout headerFrame;
    @ViewById(id = R.id.contentFL) private FrameLayout contentFrame;
    @ViewById(id = R.id.ptrFL) private PtrFrameLayout pullToRefresh;
    @ViewById(id = R.id.dataLV) private ListView dataListView;
    @ViewById(id = R.id.emptyLL) private LinearLayout emptyContainer;

    // View
    private PagedLoadTask paginator;
    private ItemListAdapter listAdapter;
    private ListHeaderSwitcher stateSwitcher;

    // Data
    private PagedListPage recordData;

    public FarmRecordView(Context context) {
        super(context);
        initView(context);
    }

    public FarmRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        listAdapter = new ItemListAdapter();
        dataListView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(dataListView, new FarmRecordItemClickListener(this));

        stateSwitcher = new ListHeaderSwitcher(sourceContainer, headerFrame, headerContainer, dataListView);
        dataListView.setEmptyView(emptyContainer);
    }

    @Override
    public void bindData(Object data) {
        recordData = (PagedListPage) data;
        listAdapter.setData(recordData.items);
        listAdapter.notifyDataSetChanged();
        // The paginator gets the same recordData.items list the adapter shows, plus the page's
        // paging task.
        paginator = new PagedLoadTask(recordData.items, 1, 20, recordData.newPagingTask());
        paginator.setCurrentPage(1);
        // The total is seeded from the page's params, and refreshData re-reads it the same way
        // after each reload.
        paginator.setTotalCount(recordData.params.getCount());
        HeaderConfigurator.configure(pullToRefresh);
        RefreshLoadMoreListener refreshLoadMoreListener = new RefreshLoadMoreListener(contentFrame, pullToRefresh, dataListView, listAdapter, paginator);
        pullToRefresh.setPtrHandler(refreshLoadMoreListener);
        updateEmptyState();
    }

    /** 刷新列表 */
    final void refreshData() {
        // Only notifies the adapter and never calls setData again. Refreshed rows appear only if
        // the refresh changed the list that bindData handed over.
        listAdapter.notifyDataSetChanged();
        paginator.setCurrentPage(1);
        paginator.setTotalCount(recordData.params.getCount());
        updateEmptyState();
    }

    @Subscribe(mode = 0)
    public void onRefreshEvent(RefreshEvent e) {
        // SilentProcessView wraps FarmRecordReloadListener as the WorkTask callback, so a
        // successful refresh ends in refreshData. If bindData has not run, recordData is null and
        // this line throws a NullPointerException.
        TaskManager.getDefaultExecutor().execute(new WorkTask(recordData.newRefreshTask(), (WorkTask.Callback) new SilentProcessView().setTimer(new FarmRecordReloadListener(this))));
    }

    public static class RefreshEvent { }

    /** 更新空状态 */
    private void updateEmptyState() {
        // With one or more items the switcher moves to its header arrangement, and with zero items
        // it moves back to the source arrangement, for example after a refresh that empties the
        // list.
        if (recordData.items.size() > 0) {
            stateSwitcher.moveToHeader();
        } else {
            stateSwitcher.moveToSource();
        }
    }

    @ViewClick(ids = R.id.addFarmRecordLL)
    private void onAddRecordClick(View v) {
        ActivityLauncher.startActivity(AddFarmRecordActivity.class);
    }

    @ViewClick(ids = R.id.detailsLL)
    private void onDetailsClick(View v) {
        ActivityLauncher.startActivity(FarmRecordForGoodActivity.class);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because registration lasts only while attached, a RefreshEvent posted while the view is
        // detached never reaches it.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
