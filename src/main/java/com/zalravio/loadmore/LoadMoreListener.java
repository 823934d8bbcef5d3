/*
 * Adds automatic load-more paging to a ListView. The constructor attaches a footer and installs
 * this object as the list's scroll listener, which replaces any earlier one. When scrolling stops
 * with the last row visible, it does one of three things: shows the end-of-data footer, shows
 * loading while a mode-2 load is running, or starts the next page on the default executor. A new
 * page gets a fresh callback that updates the footer and the adapter. While scrolling, the footer
 * is hidden when every row fits on screen.
 */
package com.zalravio.loadmore;

import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solravia.android.loader.PagedLoadTask;
import com.solravia.core.executor.TaskManager;

public final class LoadMoreListener implements AbsListView.OnScrollListener {
	BaseAdapter adapter;					// 适配器，用于加载数据以后刷新
	PagedLoadTask loader;						// 下拉的模型，用于执行下拉的操作
	LoadMoreFooterView footer;			// 页面底部显示和操作视图
	// 列表视图
	private ListView listView;
	
	/**
	 * 构造器，必须提供列表视图、适配器和下拉加载器
	 */
	public LoadMoreListener(ListView listView, BaseAdapter adapter, PagedLoadTask loader) {
		this.listView = listView;
		this.adapter = adapter;
		this.loader = loader;
		// 将脚部视图添加入列表视图中
		footer = new LoadMoreFooterView(listView.getContext());
		// The footer is added as not selectable, so taps on it do not act as item clicks.
		listView.addFooterView(footer, null, false);
		footer.reset();
		// 列表视图相关设置
		listView.setHeaderDividersEnabled(false);       // 表头不加分隔符
		listView.setFooterDividersEnabled(false);       // 表尾不加分隔符
		listView.setOnScrollListener(this);
		listView.setVerticalScrollBarEnabled(false);    // 垂直滚动条隐藏
	}
	
	/**
	 * 滚动状态改变
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The count includes the footer, so with 20 items the count is 21 and the check passes
		// once position 20, the footer, is visible.
		if(scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
			if(loader.isLastPage()) {
				// 最后一页，不需要进一步请求加载
				footer.showNoData();
			} else if(loader.isLoading() && loader.getMode() == 2) {
				// 显示加载中
				footer.showLoading();
			} else {
				// 本次请求
				PagedLoadTask.PagedCallback callback = new LoadMoreCallback(this);
				// The callback is handed to the task before it is queued, so onStart can find it.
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
		if(footer != null) {
			if(visibleItemCount == totalItemCount) {	//当前可见item的数量和当前listview的item的个数相同的时候，不显示加载框（因为这是数量少到不需要加载下一页就全部显示出出来了）
				footer.setVisibility(TextView.GONE);
			} else {
				footer.setVisibility(TextView.VISIBLE);
			}
		}
	}
}
