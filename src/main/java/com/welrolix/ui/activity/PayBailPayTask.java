/*
 * Payment step for PayBailActivity, run as a Runnable, that reports its outcome back through the
 * activity's handler.
 */
package com.welrolix.ui.activity;

import android.os.Message;

import com.welrolix.infrastructure.pay.PayHelper;

class PayBailPayTask implements Runnable {
    final PayBailActivity activity;

    PayBailPayTask(PayBailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // payType "1" takes the WeChat path, which posts no message here; any other value runs the
        // Alipay call and posts alipaySuccess if it returns, or clears both pay infos and posts
        // alipayFail if it throws.
        if (activity.payType.equals("1")) {
            PayHelper.weixinPay(activity.weixinPayInfo);
        } else {
            try {
                PayHelper.zhifubaoPay(activity.zhifubaoPayInfo);
                // obtainMessage takes a pooled Message already targeted at this handler.
                Message message = activity.handler.obtainMessage();
                message.obj = activity.alipaySuccess;
                activity.handler.sendMessage(message);
            } catch (Exception e) {
                activity.zhifubaoPayInfo = null;
                activity.weixinPayInfo = null;

                Message message = activity.handler.obtainMessage();
                message.obj = activity.alipayFail;
                activity.handler.sendMessage(message);
            }
        }
    }
}
