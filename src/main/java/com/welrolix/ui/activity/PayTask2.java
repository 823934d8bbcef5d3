/*
 * Carries out the chosen payment. A payType of "1" goes to PayHelper.weixinPay; any other value
 * goes to zhifubaoPay, and that call's outcome is posted to the activity's handler.
 */
package com.welrolix.ui.activity;

import android.os.Message;

import com.welrolix.infrastructure.pay.PayHelper;

class PayTask2 implements Runnable {
    final ChoosePayWayActivity activity;

    PayTask2(ChoosePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // payType must be non-null, because equals is called on it directly.
        if (activity.payType.equals("1")) {
            PayHelper.weixinPay(activity.weixinInfo);
        } else {
            // The outcome reaches the handler as a message whose obj is the activity's success or
            // fail action. The handler reads it on its own looper thread, not on the thread
            // running this task.
            try {
                PayHelper.zhifubaoPay(activity.alipayInfo);
                Message msg = activity.handler.obtainMessage();
                msg.obj = activity.alipaySuccessAction;
                activity.handler.sendMessage(msg);
            } catch (Exception e) {
                activity.alipayInfo = null;
                activity.weixinInfo = null;
                Message msg = activity.handler.obtainMessage();
                msg.obj = activity.alipayFailAction;
                activity.handler.sendMessage(msg);
            }
        }
    }
}
