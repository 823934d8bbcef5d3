/*
 * Reacts to a PagedLoadTask on a pull-to-refresh list: every success or failure ends the refresh,
 * and a success also refreshes the adapter and chooses what the container shows. The container
 * holds either ptrLayout as content or the empty model's view, and showContent and showEmpty swap
 * between them. isContentShown and isEmptyShown read that choice back from the container's
 * children.
 */
package com.solravia.android.loader.ui;

import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.loader.PagedLoadTask;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 下拉刷新列表的分页回调：刷新结束时收起下拉头部、刷新列表，没有数据时在容器中显示空数据模型的视图
 */
public class PtrContentController implements PagedLoadTask.PagedCallback {
    private final ViewGroup container;
    private final PtrFrameLayout ptrLayout;
    private final BaseAdapter adapter;
    private ConsumerTypeProvider emptyModel;

    public PtrContentController(ViewGroup container, PtrFrameLayout ptrLayout, BaseAdapter adapter) {
        this.container = container;
        this.ptrLayout = ptrLayout;
        this.adapter = adapter;
    }

    /** 没有数据时显示的模型 */
    public PtrContentController setEmptyModel(ConsumerTypeProvider emptyModel) {
        this.emptyModel = emptyModel;
        return this;
    }

    @Override
    public void onStart(PagedLoadTask task) {
    }

    @Override
    public void onSuccess(PagedLoadTask task) {
        ptrLayout.refreshComplete();
        adapter.notifyDataSetChanged();
        // The empty view appears only when there is no data and a model was set; with no model,
        // zero data still shows the list.
        if (task.getDataCount() <= 0 && emptyModel != null) {
            showEmpty(task.getResult());
        } else {
            showContent(task.getResult());
        }
    }

    @Override
    public void onFailure(PagedLoadTask task) {
        ptrLayout.refreshComplete();
        // Only text results become a toast, and the container keeps whatever it showed before the
        // failed load.
        if (task.getResult() instanceof CharSequence) {
            DimenUtils.showToast((CharSequence) task.getResult());
        }
    }

    public boolean isContentShown() {
        return container.indexOfChild(ptrLayout) >= 0;
    }

    public boolean isEmptyShown() {
        return !isContentShown() && container.getChildCount() > 0;
    }

    /** 容器中显示下拉刷新列表 */
    public void showContent(Object message) {
        // Skipped when ptrLayout is already a child, so repeated successes do not attach it again.
        if (!isContentShown()) {
            DimenUtils.attachView(ptrLayout, container, true);
        }
    }

    /** 容器中显示空数据模型的视图 */
    public void showEmpty(Object message) {
        if (emptyModel != null) {
            DimenUtils.attachModel(emptyModel, container);
        }
    }
}
