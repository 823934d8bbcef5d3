/*
 * Hosts the order list with seven filter tabs over one paged loader. setData builds the adapter, a
 * PagedLoadTask over the CartPage items, the pull-to-refresh handler and a content controller with
 * an empty model, then selects the first tab. Each tab click resets every tab's style, highlights
 * one, sets the page's type filter and reloads. An OrderChangedEvent triggers a silent reload
 * whose result MyOrdersLoadCallback applies; events are received only while the view is attached
 * to a window.
 */
package com.welrolix.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.page.BankCardListPage;
import com.welrolix.page.CartPage;
import com.welrolix.ui.model.OrderChangedEvent;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.zalravio.loadmore.HeaderConfigurator;
import com.zalravio.loadmore.RefreshLoadMoreListener;
import com.solravia.android.extends_ui.controls.DataListAdapter;
import com.solravia.android.extends_ui.ui_inject.Layout;
import com.solravia.android.extends_ui.ui_inject.ViewById;
import com.solravia.android.extends_ui.ui_inject.ViewClick;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.android.loader.ui.PtrContentController;
import com.solravia.android.loader.ui.SilentProcessView;
import com.solravia.android.ulfybus.EventBus;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.executor.TaskManager;

@Layout(id = R.layout.view_myorders)
public class MyOrdersView extends BaseView {
	@ViewById(id = R.id.allFL) private FrameLayout allFrame;
	@ViewById(id = R.id.allTV) private TextView allText;
	@ViewById(id = R.id.allLineV) private View allLine;
	@ViewById(id = R.id.groupingFL) private FrameLayout groupingFrame;
	@ViewById(id = R.id.groupingTV) private TextView groupingText;
	@ViewById(id = R.id.groupingLineV) private View groupingLine;
	@ViewById(id = R.id.waitForPayFL) private FrameLayout waitPayFrame;
	@ViewById(id = R.id.waitForPayTV) private TextView waitPayText;
	@ViewById(id = R.id.waitForPayLineV) private View waitPayLine;
	@ViewById(id = R.id.waitForSendGoodFL) private FrameLayout waitSendFrame;
	@ViewById(id = R.id.waitForSendGoodTV) private TextView waitSendText;
	@ViewById(id = R.id.waitForSendGoodLineV) private View waitSendLine;
	@ViewById(id = R.id.waitForReceiveGoodFL) private FrameLayout waitReceiveFrame;
	@ViewById(id = R.id.waitForReceiveGoodTV) private TextView waitReceiveText;
	@ViewById(id = R.id.waitForReceiveGoodLineV) private View waitReceiveLine;
	@ViewById(id = R.id.waitForEvaluateFL) private FrameLayout waitEvalFrame;
	@ViewById(id = R.id.waitForEvaluateTV) private TextView waitEvalText;
	@ViewById(id = R.id.waitForEvaluateLineV) private View waitEvalLine;
	@ViewById(id = R.id.refundFL) private FrameLayout refundFrame;
	@ViewById(id = R.id.refundTV) private TextView refundText;
	@ViewById(id = R.id.refundV) private View refundLine;
	@ViewById(id = R.id.contentFL) private FrameLayout contentFrame;
	@ViewById(id = R.id.ptrFL) private PtrFrameLayout ptrLayout;
	@ViewById(id = R.id.orderLV) private ListView orderListView;

	/**
	 * These four are package-visible so MyOrdersItemClickListener and MyOrdersLoadCallback can
	 * read them, and all are null until setData runs.
	 */
	DataListAdapter orderAdapter;
	PagedLoadTask dataLoader;
	PtrContentController pullHelper;
	CartPage dataRequest;

	public MyOrdersView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	public MyOrdersView(Context context) {
		super(context);
		initListeners();
	}

	private void initListeners() {
		// orderListView must already be filled in when the superclass constructor returns, because
		// it is used here right away.
		orderListView.setOnItemClickListener(new MyOrdersItemClickListener(this));
	}

	@Override
	public void setData(Object object) {
		dataRequest = (CartPage) object;
		orderAdapter = new DataListAdapter(dataRequest.items);
		orderListView.setAdapter(orderAdapter);
		dataLoader = new PagedLoadTask(dataRequest.items, 1, 20, dataRequest.createPageLoader());
		HeaderConfigurator.configure(ptrLayout);
		RefreshLoadMoreListener refreshLoadMoreHandler = new RefreshLoadMoreListener(
				contentFrame, ptrLayout, orderListView, orderAdapter, dataLoader);
		ptrLayout.setPtrHandler(refreshLoadMoreHandler);
		// pullHelper must exist before onTabClick below, which passes it to dataLoader.refresh.
		pullHelper = new PtrContentController(contentFrame, ptrLayout, orderAdapter).setEmptyModel(new BankCardListPage());

		// Selecting the all tab also starts the first load, so setData both configures the view
		// and fetches data.
		onTabClick(allFrame);
	}

	/**
	 * Shared handler for all seven tabs, also called directly from setData. Every tab is first
	 * reset to grey with its underline hidden, so exactly one ends up highlighted. An id outside
	 * the seven leaves all tabs grey, keeps the previous types and still reloads.
	 */
	@ViewClick(ids = { R.id.allFL, R.id.groupingFL, R.id.waitForPayFL, R.id.waitForSendGoodFL, R.id.waitForReceiveGoodFL,
			R.id.waitForEvaluateFL, R.id.refundFL })
	private void onTabClick(View v) {
		allText.setTextColor(Color.parseColor("#aaaaaa"));
		groupingText.setTextColor(Color.parseColor("#aaaaaa"));
		waitPayText.setTextColor(Color.parseColor("#aaaaaa"));
		waitSendText.setTextColor(Color.parseColor("#aaaaaa"));
		waitReceiveText.setTextColor(Color.parseColor("#aaaaaa"));
		waitEvalText.setTextColor(Color.parseColor("#aaaaaa"));
		refundText.setTextColor(Color.parseColor("#aaaaaa"));
		allLine.setVisibility(INVISIBLE);
		groupingLine.setVisibility(INVISIBLE);
		waitPayLine.setVisibility(INVISIBLE);
		waitSendLine.setVisibility(INVISIBLE);
		waitReceiveLine.setVisibility(INVISIBLE);
		waitEvalLine.setVisibility(INVISIBLE);
		refundLine.setVisibility(INVISIBLE);

		switch (v.getId()) {
		case R.id.allFL:
			allText.setTextColor(Color.parseColor("#89d663"));
			allLine.setVisibility(VISIBLE);
			// The all tab sends one empty type instead of an empty array.
			dataRequest.types = new String[]{""};
			break;
		case R.id.groupingFL:
			groupingText.setTextColor(Color.parseColor("#89d663"));
			groupingLine.setVisibility(VISIBLE);
			// Some tabs send several codes: this one sends "7" and "8", and the refund tab sends
			// five, including "1" and "2", which other tabs also send alone.
			dataRequest.types = new String[]{"7", "8"};
			break;
		case R.id.waitForPayFL:
			waitPayText.setTextColor(Color.parseColor("#89d663"));
			waitPayLine.setVisibility(VISIBLE);
			dataRequest.types = new String[]{"0"};
			break;
		case R.id.waitForSendGoodFL:
			waitSendText.setTextColor(Color.parseColor("#89d663"));
			waitSendLine.setVisibility(VISIBLE);
			dataRequest.types = new String[]{"1"};
			break;
		case R.id.waitForReceiveGoodFL:
			waitReceiveText.setTextColor(Color.parseColor("#89d663"));
			waitReceiveLine.setVisibility(VISIBLE);
			dataRequest.types = new String[]{"2"};
			break;
		case R.id.waitForEvaluateFL:
			waitEvalText.setTextColor(Color.parseColor("#89d663"));
			waitEvalLine.setVisibility(VISIBLE);
			dataRequest.types = new String[]{"3"};
			break;
		case R.id.refundFL:
			refundText.setTextColor(Color.parseColor("#89d663"));
			refundLine.setVisibility(VISIBLE);
			dataRequest.types = new String[]{"1", "2", "7", "9", "10"};
			break;
		}
		// Types are assigned above, so they are in place before the loader is refreshed and queued
		// on the shared executor.
		dataLoader.refresh(pullHelper);
		TaskManager.getDefaultExecutor().execute(dataLoader);
	}

	/**
	 * Received only between attach and detach. It requires setData to have run first, since
	 * dataLoader is used directly. loadPrevious gets a silent progress view whose result
	 * MyOrdersLoadCallback applies.
	 */
	@Subscribe(mode = 0)
	public void onOrdersRefresh(OrderChangedEvent event) {
		dataLoader.loadPrevious((PagedLoadTask.PagedCallback) new SilentProcessView().setTimer(new MyOrdersLoadCallback(this)));
		TaskManager.getDefaultExecutor().execute(dataLoader);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with unregister on detach, so the bus holds this view only while it is attached.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}
}
