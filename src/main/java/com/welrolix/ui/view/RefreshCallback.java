package com.welrolix.ui.view;

class RefreshCallback extends com.solravia.android.d.a.l {
    final CropPickListener owner;
    RefreshCallback(CropPickListener owner) {
        super();
        this.owner = owner;
    }

    /**
     * Repeats the tail of setData but keeps the existing paginator, passing it only 1 and the new
     * total.
     */
    @Override
    public void a(Object result) {
        // 刷新列表
        owner.owner.adapter.notifyDataSetChanged();
        // 切换header管理器的处理状态
        if (owner.owner.data.rows.size() > 0) {
            owner.owner.stateManager.a();
        } else {
            owner.owner.stateManager.b();
        }
        // 初始化加载更多
        owner.owner.paginator.c(1);
        owner.owner.paginator.b(owner.owner.data.pager.getTotal());
    }
}
