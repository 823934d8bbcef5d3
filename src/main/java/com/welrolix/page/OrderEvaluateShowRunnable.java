/*
 * Runnable that shows the evaluation result's value text as a short toast; OrderEvaluateSubmitTask
 * posts it with runOnUiThread so the toast appears on the UI thread.
 */
package com.welrolix.page;

import com.welrolix.infrastructure.http.entity.OrderEvaluateRecv;
import com.welrolix.util.ToastUtil;

class OrderEvaluateShowRunnable implements Runnable {
    final OrderEvaluateSubmitTask task;
    final OrderEvaluateRecv result;

    OrderEvaluateShowRunnable(OrderEvaluateSubmitTask task, OrderEvaluateRecv result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        ToastUtil.getInstance().showShort(this.result.value);
    }
}
