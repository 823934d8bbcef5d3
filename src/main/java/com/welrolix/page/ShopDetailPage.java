/*
 * Shared state for a shop detail screen and the factory for all its workers. The load task sets
 * shop, and every other task reads it. productState drives comment loading and the rank total.
 * comments holds related-goods rows, and recommendations holds comment rows.
 */
package com.welrolix.page;

import com.welrolix.model2.LessonCommentList;
import com.welrolix.model2.LessonRoom;
import com.welrolix.ui.view.LessonDetailsView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailPage extends BasePage {
	/**
	 * Starts null, so the newLoadTask worker must finish before the other tasks run, since each of
	 * them dereferences shop.
	 */
	public LessonRoom shop;
	public LessonCommentList productState = new LessonCommentList();
	public List<Object> comments = new ArrayList<>();
	public List<Object> recommendations = new ArrayList<>();
	public WalletWithdrawModel evaluation = new WalletWithdrawModel();
	public CounterModel stats = new CounterModel();

	public com.solravia.android.loader.WorkTask.Worker newLoadTask(String roomId) {
		return new ShopDetailLoadTask(this, roomId);
	}

	public com.solravia.android.loader.WorkTask.Worker newRefreshTask() {
		return new ShopDetailRefreshTask(this);
	}

	public com.solravia.android.loader.PagedLoadTask.SimplePageLoader newPagingLoader() {
		return new ShopDetailPagingLoader(this);
	}

	public com.solravia.android.loader.WorkTask.Worker newSaveTask() {
		return new ShopSaveTask(this);
	}

	public com.solravia.android.loader.WorkTask.Worker newSyncTask() {
		return new ShopSyncTask(this);
	}

	public com.solravia.android.loader.WorkTask.Worker newUpdateTask() {
		return new ShopRequestTask(this);
	}

	public com.solravia.android.loader.WorkTask.Worker newCommentTask(String content) {
		return new ShopCommentTask(this, content);
	}

	/**
	 * amount and channel pass straight to ShopPaymentTask, which reports success only for channels
	 * 1 and 2.
	 */
	public com.solravia.android.loader.WorkTask.Worker newPaymentTask(double amount, int channel) {
		return new ShopPaymentTask(this, amount, channel);
	}

	@Override
	public Class<? extends com.solravia.android.extends_ui.item.ItemConsumer> getConsumerType() {
		return LessonDetailsView.class;
	}
}
