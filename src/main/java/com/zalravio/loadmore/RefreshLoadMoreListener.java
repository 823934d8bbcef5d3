/*
 * Combines pull-to-refresh and load-more paging for a ListView inside a PtrFrameLayout, with one
 * paged task serving both. A refresh runs the task with this object as callback. Its results act
 * only when the task reports mode 1: the content or an error view is attached, and the refresh
 * header is closed. Load-more runs start from the scroll listener, each with its own callback
 * object that drives the footer. An optional extra scroll listener receives every scroll event
 * first, because this object takes the list's single scroll-listener slot.
 */
package com.zalravio.loadmore;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.loader.PagedLoadTask;
import com.solravia.core.executor.TaskManager;

public final class RefreshLoadMoreListener implements AbsListView.OnScrollListener, PtrHandler, PagedLoadTask.PagedCallback {
	/**
	 * Receives each scroll event before this class handles it; null means there is none.
	 */
	private AbsListView.OnScrollListener scrollListener;
	/**
	 * Passed to DimenUtils.attachView on both refresh success and refresh failure.
	 */
	private ViewGroup container;
	private PtrFrameLayout layout;						// 刷新控制器
	/**
	 * Optional model used to build a replacement view when a refresh fails.
	 */
	private ConsumerTypeProvider errorModel;		// 错误信息模型类
	BaseAdapter adapter;					// 适配器，用于加载数据以后刷新
	PagedLoadTask loader;						// 下拉的模型，用于执行下拉的操作
	LoadMoreFooterView footer;			// 页面底部显示和操作视图
	// 列表视图
	private ListView listView;
	
	/**
	 * 构造器，必须提供列表视图、适配器和下拉加载器
	 */
	public RefreshLoadMoreListener(ViewGroup container, PtrFrameLayout layout, ListView listView, BaseAdapter adapter, PagedLoadTask loader) {
		this.container = container;
		this.layout = layout;
		this.listView = listView;
		this.adapter = adapter;
		this.loader = loader;
		// 将脚部视图添加入列表视图中
		footer = new LoadMoreFooterView(layout.getContext());
		listView.addFooterView(footer, null, false);
		footer.reset();
		// 列表视图相关设置
		listView.setHeaderDividersEnabled(false);       // 表头不加分隔符
		listView.setFooterDividersEnabled(false);       // 表尾不加分隔符
		listView.setOnScrollListener(this);
		listView.setVerticalScrollBarEnabled(false);    // 垂直滚动条隐藏
	}
	
	/**
	 * Same setup as the first constructor, except that the footer's bottom padding is set before
	 * it is added to the list.
	 */
	public RefreshLoadMoreListener(ViewGroup container, PtrFrameLayout layout, ListView listView, BaseAdapter adapter, PagedLoadTask loader, int headerPaddingBottom) {
		this.container = container;
		this.layout = layout;
		this.listView = listView;
		this.adapter = adapter;
		this.loader = loader;
		// 将脚部视图添加入列表视图中
		footer = new LoadMoreFooterView(layout.getContext());
		footer.setHeaderPaddingBottom(headerPaddingBottom);
		listView.addFooterView(footer, null, false);
		footer.reset();
		// 列表视图相关设置
		listView.setHeaderDividersEnabled(false);       // 表头不加分隔符
		listView.setFooterDividersEnabled(false);       // 表尾不加分隔符
		listView.setOnScrollListener(this);
		listView.setVerticalScrollBarEnabled(false);    // 垂直滚动条隐藏
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Delegates to the library's default check, which lets a refresh start only when the
		// content is scrolled to its top.
		return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Stores the frame that began the refresh, so the result callbacks close that frame's
		// header.
		this.layout = frame;
		// This class becomes the task's callback for the refresh, replacing any load-more
		// callback. Each later loadMore sets a new callback again.
		loader.refresh(this);
		TaskManager.getDefaultExecutor().execute(loader);
	}

	@Override
	public void onStart(PagedLoadTask loader) {

	}

	@Override
	public void onSuccess(PagedLoadTask loader) {
		// Results in any mode other than 1 are ignored here, and the load-more callback handles
		// those.
		if(loader.getMode() == 1) {
			// 刷新
			DimenUtils.attachView(layout, container, true);
			// The header is closed before the adapter is told to redraw with the new data.
			layout.refreshComplete();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(PagedLoadTask loader) {
		// With an error model, a view built from it replaces the content. Without one, the list is
		// redrawn and a text result is shown as a message. refreshComplete() runs on the frame in both cases.
		if(loader.getMode() == 1) {
			if(errorModel != null) {
				DimenUtils.attachView(DimenUtils.createView(errorModel), container, true);
			} else {
				adapter.notifyDataSetChanged();
				if(loader.getResult() instanceof CharSequence) {
					DimenUtils.showToast((CharSequence) loader.getResult());
				}
			}
			layout.refreshComplete();
		}
	}
	
	/**
	 * 滚动状态改变
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
		// With 20 items and the footer, the count is 21, so a load is considered once the footer
		// at position 20 is visible.
		if(scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
			// While any load is running outside mode 2, for example during a refresh, no branch
			// matches and nothing happens. A new load-more therefore never overlaps a running
			// load.
			if(loader.isLastPage()) {
				// 最后一页，不需要进一步请求加载
				footer.showNoData();
			} else if(loader.isLoading() && loader.getMode() == 2) {
				// 显示加载中
				footer.showLoading();
			} else if(!loader.isLoading()) {
				// 本次请求
				PagedLoadTask.PagedCallback callback = new RefreshLoadMoreCallback(this);
				// Each request gets a fresh callback object that holds only this listener.
				loader.loadMore(callback);
				TaskManager.getDefaultExecutor().execute(loader);
			}
		}
	}
	
	/**
	 * 滚动发生中
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The extra listener runs first and cannot prevent the built-in footer handling.
		if(scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if(footer != null) {
			if(visibleItemCount == totalItemCount) {	//当前可见item的数量和当前listview的item的个数相同的时候，不显示加载框（因为这是数量少到不需要加载下一页就全部显示出出来了）
				// GONE removes the footer's space while every row fits, so a short list shows no
				// empty gap at the bottom.
				footer.setVisibility(TextView.GONE);
			} else {
				footer.setVisibility(TextView.VISIBLE);
			}
		}
	}

	/**
	 * Passing null removes the extra listener; it can be set at any time after construction.
	 */
	public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	/**
	 * 设置错误页面提示
	 */
	public void setErrorModel(ConsumerTypeProvider model) {
		// With a null model, refresh failures fall back to redrawing the list and showing a text
		// message.
		errorModel = model;
	}
}
