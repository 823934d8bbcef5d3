/*
 * Runs a worker on the default executor each time a pull-to-refresh starts. When the work task
 * reports back, the refresh header always closes first. On success the model is then handed to the
 * item consumer; on failure a text result is shown as a toast. All three constructor arguments are
 * required, and the frame is stored only at refresh start, so the result callbacks rely on
 * onRefreshBegin having run first.
 */
package com.zalravio.loadmore;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.extends_ui.item.ItemConsumer;
import com.solravia.android.loader.WorkTask;
import com.solravia.core.executor.TaskManager;

public final class RefreshPresenter implements PtrHandler, WorkTask.Callback {
	private WorkTask.Worker executeHandler;
	private ItemConsumer view;
	private ConsumerTypeProvider model;
	private PtrFrameLayout layout;

	public RefreshPresenter(WorkTask.Worker executeHandler, ItemConsumer view, ConsumerTypeProvider model) {
		if(executeHandler == null)  throw new NullPointerException("onExecute cannot be null");
		if(view == null)  throw new NullPointerException("view cannot be null");
		if(model == null)  throw new NullPointerException("model cannot be null");
		this.executeHandler = executeHandler;
		this.view = view;
		this.model = model;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		this.layout = frame;
		// A new WorkTask is made for each refresh, with this presenter as its callback; two quick
		// refreshes therefore run two independent tasks.
		TaskManager.getDefaultExecutor().execute(new WorkTask(executeHandler, this));
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onStart(WorkTask loader) {

	}

	@Override
	public void onSuccess(WorkTask loader) {
		layout.refreshComplete();
		// The consumer receives the same model object on every successful refresh.
		view.consume(model);
	}

	@Override
	public void onFailure(WorkTask loader) {
		layout.refreshComplete();
		if(loader.getResult() instanceof CharSequence) {
			DimenUtils.showToast((CharSequence) loader.getResult());
		}
	}
}
