/*
 * Shows task progress only as a full-screen dialog and never touches a container. As a WorkTask
 * callback it maps start, success and failure to StatefulView's show, hide and fail. Those run the
 * hooks here before telling the optional timer. The loading dialog is found again by its id to be
 * dismissed, and a failure may also show a toast.
 */
package com.solravia.android.loader.ui;

import android.view.View;

import com.solravia.android.environment.ViewClassRegistry;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.dialog.ContentDialog;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.loader.WorkTask;

/**
 * 将进度过程通过弹层来显示
 */
public final class DialogProcessView extends StatefulView implements WorkTask.Callback {
    private static final String TAG = "dialog_process_view";
    private View customView = null; /** 自定义的显示视图 */
    private boolean showMessage = true; /** 是否显示失败的信息 */

    @Override public void onStart(WorkTask task) {
        show(task.getResult());
    }

    @Override public void onSuccess(WorkTask task) {
        hide(task.getResult());
    }

    @Override public void onFailure(WorkTask task) {
        fail(task.getResult());
    }

    /** 显示加载中界面 */
    @Override
    protected void onShow(Object dataSource) {
        // A custom view is reused on every start, so removeFromParent runs before the view goes
        // into the new dialog. Any view used here must implement TipView for the cast below.
        View view = customView == null ? createView() : customView;
        ((TipView) view).setTip(dataSource);
        DimenUtils.removeFromParent(view);
        ContentDialog.Builder builder = new ContentDialog.Builder();
        builder.setId(TAG);
        builder.setFullScreen(true);
        builder.setContentView(view);
        Dialogs.show(builder);
    }

    /** 创建加载中界面 */
    protected View createView() {
        Class clazz = ViewClassRegistry.getLoadingView();
        return clazz != null ?
                DimenUtils.createView(clazz) :
                new LoadingTipView(ActivityLauncher.getContext()).applyStyle(LoadingTipView.STYLE_DARK);
    }

    @Override
    protected void onHide(Object dataSource) {
        Dialogs.dismissById(TAG);
    }

    @Override
    protected void onFail(Object dataSource) {
        Dialogs.dismissById(TAG);
        // The toast appears only for a text message and only while showMessage is on; the dialog
        // is dismissed either way.
        if (showMessage && dataSource != null && dataSource instanceof CharSequence) {
            DimenUtils.showToast((CharSequence) dataSource);
        }
    }

    /** 设置显示的View */
    public final DialogProcessView setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    /** 设置是否显示失败的提示语 */
    public final DialogProcessView setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
        return this;
    }
}
