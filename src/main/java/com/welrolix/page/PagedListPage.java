/*
 * Page model for a paged grow-note list. params is the service both workers load through, and
 * items is the row list that RefreshListTask replaces and PagedListLoader groups into outside mode
 * 1.
 */
package com.welrolix.page;

import com.welrolix.model2.GrowNoteService;
import com.welrolix.ui.view.FarmRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据列表
 */
public class PagedListPage extends BasePage {
	public GrowNoteService params = new GrowNoteService();
	/**
	 * FarmRecordView consumes these rows, as the consumer type below declares.
	 */
	public List<Object> items = new ArrayList<>();

	/**
	 * 初次加载和刷新任务
	 */
	public com.solravia.android.loader.WorkTask.Worker newRefreshTask() {
		return new RefreshListTask(this);
	}

	/**
	 * 加载更多任务
	 */
	public com.solravia.android.loader.PagedLoadTask.PageLoader newPagingTask() {
		return new PagedListLoader(this);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return FarmRecordView.class;
	}
}
