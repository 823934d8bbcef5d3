/*
 * Finishes a crop switch once the background reload succeeds. It redraws FarmRecordForGoodView's
 * list, places the header by whether rows exist, and restarts paging at page 1 with the pager's
 * new total.
 */
package com.welrolix.ui.view;

class RefreshCallback extends com.solravia.android.loader.ui.ResultCallback {
    final CropPickListener owner;
    RefreshCallback(CropPickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        // 刷新列表
        owner.owner.adapter.notifyDataSetChanged();
        // 切换header管理器的处理状态
        if (owner.owner.data.rows.size() > 0) {
            owner.owner.stateManager.moveToHeader();
        } else {
            owner.owner.stateManager.moveToSource();
        }
        // 初始化加载更多
        owner.owner.paginator.setCurrentPage(1);
        owner.owner.paginator.setTotalCount(owner.owner.data.pager.getCount());
    }
}
