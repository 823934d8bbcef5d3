/*
 * Data loader that shows its loading view in a full-screen dialog rather than in the container. It
 * serves directly as a WorkTask callback and maps start, success and failure to the base class's
 * three entry points. The container keeps its old children while the dialog is up. showSuccess or
 * showFailure then replaces them, and the shown-hooks dismiss the dialog by its id.
 */
package com.solravia.android.loader.ui;

import android.view.View;
import android.view.ViewGroup;

import com.solravia.android.environment.ViewClassRegistry;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.dialog.ContentDialog;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.item.ConsumerTypeProvider;
import com.solravia.android.loader.WorkTask;

/**
 * 弹层数据加载器
 */
public final class DialogDataLoader extends ProviderDataLoader implements WorkTask.Callback {
    private static final String TAG = "dialog_data_loader_view";

    public DialogDataLoader(ViewGroup contentVG, ConsumerTypeProvider typeProvider) {
        super(contentVG, typeProvider);
    }

    ////////////////////////////// 任务回调 /////////////////////////////

    @Override public void onStart(WorkTask task) {
        startLoading(task.getResult());
    }

    @Override public void onSuccess(WorkTask task) {
        showSuccess(task.getResult());
    }

    @Override public void onFailure(WorkTask task) {
        showFailure(task.getResult());
    }

    ////////////// 父类界面构造方法实现 //////////////////////

    @Override
    protected View createLoadingView() {
        // A view class registered in ViewClassRegistry wins and must implement TipView. Otherwise
        // the built-in tip view is used in dark style, with a transparent background and white
        // text.
        Class clazz = ViewClassRegistry.getLoadingView();
        return clazz != null ?
                DimenUtils.createView(clazz) :
                new LoadingTipView(ActivityLauncher.getContext()).applyStyle(LoadingTipView.STYLE_DARK);
    }

    /**
     * 将创建的loading视图显示在弹层中
     * @param loadingView       加载中视图
     * @param container         容器
     */
    @Override
    protected void attachLoadingView(View loadingView, ViewGroup container) {
        // The container argument is not used; the fixed dialog id lets both shown-hooks dismiss
        // this dialog.
        Dialogs.show(new ContentDialog.Builder().setId(TAG).setContentView(loadingView).setFullScreen(true));
    }

    @Override
    protected void onSuccessShown(View loadingView, ViewGroup container) {
        Dialogs.dismissById(TAG);
    }

    @Override
    protected void onFailureShown(View loadingView, ViewGroup container) {
        Dialogs.dismissById(TAG);
    }
}
