/*
 * Starts the payment chosen by the activity's payType. "1" calls weixinPay with weixinInfo and
 * posts nothing from here. Any other value calls zhifubaoPay and posts the success or failure
 * action string to the activity's handler.
 */
package com.welrolix.ui.activity;

import android.os.Message;

import com.welrolix.infrastructure.pay.PayHelper;

class PayRunnable2 implements Runnable {

    final GoodsShangActivity activity;

    PayRunnable2(GoodsShangActivity activity) {this.activity = activity;}

    @Override
    public void run() {
        // payType must be non-null, because equals is called on it.
        if (activity.payType.equals("1")) {
            PayHelper.weixinPay(activity.weixinInfo);
        } else {
            try {
                PayHelper.zhifubaoPay(activity.zhifubaoInfo);
                Message message = activity.handler.obtainMessage();
                message.obj = activity.alipaySuccessAction;
                activity.handler.sendMessage(message);
            } catch (Exception e) {
                // On failure, both stored payment infos are cleared before the fail action is
                // posted.
                activity.zhifubaoInfo = null;
                activity.weixinInfo = null;
                Message message = activity.handler.obtainMessage();
                message.obj = activity.alipayFailAction;
                activity.handler.sendMessage(message);
            }
        }
    }
}
