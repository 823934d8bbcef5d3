/*
 * Data loader that keeps everything inside the container. The loading view replaces the
 * container's children, and showSuccess or showFailure later replace it the same way, so both
 * shown-hooks are empty. It also serves directly as a WorkTask callback, forwarding each task
 * message to the matching base-class entry point.
 */
package com.solravia.android.loader.ui;

import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.environment.ViewClassRegistry;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.loader.WorkTask;

/**
 * 内置数据加载器，在容器中显示加载界面，在容器中变化展示界面
 * <p/>
 */
public class InlineDataLoader extends ProviderDataLoader implements WorkTask.Callback {

    public InlineDataLoader(ViewGroup contentVG, ConsumerTypeProvider typeProvider) {
        super(contentVG, typeProvider);
    }

    ////////////////////////////// 生命周期 /////////////////////////////

    @Override
    public void onStart(WorkTask task) {
        startLoading(task.getResult());
    }

    @Override
    public void onSuccess(WorkTask task) {
        showSuccess(task.getResult());
    }

    @Override
    public void onFailure(WorkTask task) {
        showFailure(task.getResult());
    }

    ///////////// 基本回调 ////////////////////

    /** 创建加载实现 */
    @Override
    protected View createLoadingView() {
        // A registered view class wins and must implement TipView. Otherwise the built-in view is
        // used in light style, whose opaque white background covers the container.
        Class clazz = ViewClassRegistry.getLoadingView();
        return clazz != null ?
                DimenUtils.createView(clazz) :
                new LoadingTipView(ActivityLauncher.getContext()).applyStyle(LoadingTipView.STYLE_LIGHT);
    }

    /** 将创建的loading视图加载到容器中 */
    @Override
    protected void attachLoadingView(View loadingView, ViewGroup container) {
        // Clearing first leaves the loading view as the container's only child.
        container.removeAllViews();
        container.addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** 显示成功 */
    @Override
    protected void onSuccessShown(View loadingView, ViewGroup container) {}

    /** 显示失败 */
    @Override
    protected void onFailureShown(View loadingView, ViewGroup container) {}
}
