/*
 * Shows a good's evaluation comments in a pull-to-refresh list that loads pages. Each call to
 * bindData builds a new adapter and PagedLoadTask over the page's comments list, attaches a
 * RefreshLoadMoreListener to the pull-to-refresh frame, and starts a first load at once.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.welrolix.R;
import com.welrolix.page.GoodEvaluationPage;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.zalravio.loadmore.HeaderConfigurator;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.ui.PtrContentController;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_good_evaluate)
public class GoodEvaluateView extends BaseView {
	@ViewById(id = R.id.contentFL) private FrameLayout contentFrame;
	@ViewById(id = R.id.ptrFL) private PtrFrameLayout pullToRefresh;
	@ViewById(id = R.id.goodEvaluateLV) private ListView evaluateListView;

	private DataListAdapter adapter;
	private PagedLoadTask paginator;

	private GoodEvaluationPage evaluateData;

	public GoodEvaluateView(Context context) {
		super(context);
		initView();
	}

	public GoodEvaluateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
	}

	@Override
	public void bindData(Object data) {
		evaluateData = (GoodEvaluationPage) data;

		// 列表
		adapter = new DataListAdapter(evaluateData.comments);
		// A new adapter is built on every bind and replaces the previous one on the ListView.
		evaluateListView.setAdapter(adapter);

		// 刷新加载
		paginator = new PagedLoadTask(evaluateData.comments, 1, 20, evaluateData.newLoadTask());
		HeaderConfigurator.configure(pullToRefresh);
		RefreshLoadMoreListener refreshLoadMoreListener = new RefreshLoadMoreListener(contentFrame, pullToRefresh, evaluateListView, adapter, paginator);
		pullToRefresh.setPtrHandler(refreshLoadMoreListener);
		// The paginator is first reset with a PtrContentController over the same frame, pull
		// layout and adapter. Only then is it handed to TaskManager's single-thread executor, so
		// the first load runs off the calling thread.
		paginator.refresh(new PtrContentController(contentFrame, pullToRefresh, adapter));

		TaskManager.getSingleThreadExecutor().execute(paginator);
	}
}
