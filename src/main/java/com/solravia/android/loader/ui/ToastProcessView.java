/*
 * Maps WorkTask start, success and failure onto StatefulView's show, hide and fail, passing the
 * task's result; only failure has a visible effect.
 */
package com.solravia.android.loader.ui;

import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.loader.WorkTask;

/**
 * 不显示进度，失败时以提示显示失败信息，并把过程转给ResultCallback
 */
public final class ToastProcessView extends StatefulView implements WorkTask.Callback {

    @Override public void onStart(WorkTask task) {
        show(task.getResult());
    }

    @Override public void onSuccess(WorkTask task) {
        hide(task.getResult());
    }

    @Override public void onFailure(WorkTask task) {
        fail(task.getResult());
    }

    @Override protected void onShow(Object dataSource) {}

    @Override protected void onHide(Object dataSource) {}

    @Override protected void onFail(Object dataSource) {
        // Results that are not text, including null, fail without a toast.
        if (dataSource instanceof CharSequence) {
            DimenUtils.showToast((CharSequence) dataSource);
        }
    }
}
