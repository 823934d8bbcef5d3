/*
 * Drives a LoadMoreListener's footer through one load-more request. It shows loading on start. On
 * success it redraws the adapter, then shows the no-more-data footer or hides the footer. On
 * failure it hides the footer, first toasting a text result if the task is in mode 2.
 */
package com.zalravio.loadmore;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.loader.PagedLoadTask;

class LoadMoreCallback implements PagedLoadTask.PagedCallback {
	final LoadMoreListener presenter;
	LoadMoreCallback(LoadMoreListener presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onStart(PagedLoadTask loader) {
		presenter.footer.showLoading();
	}
	
	@Override
	public void onSuccess(PagedLoadTask loader) {
		presenter.adapter.notifyDataSetChanged();
		if(presenter.loader.isLastPage()) {
			// 已经是最后一页，被加载更多
			presenter.footer.showNoData();
		} else {
			presenter.footer.reset();
		}
	}

	@Override
	public void onFailure(PagedLoadTask loader) {
		if(loader.getMode() == 2 && loader.getResult() instanceof CharSequence) {
			DimenUtils.showToast((CharSequence) loader.getResult());
		}
		presenter.footer.reset();
	}
}
