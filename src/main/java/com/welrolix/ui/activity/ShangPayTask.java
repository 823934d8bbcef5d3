/*
 * Starts the payment chosen by ShangActivity.payType. Type "1" calls weixinPay and posts nothing
 * from here; any other type calls zhifubaoPay and reports through the activity's handler with
 * alipaySuccessTag, or with alipayFailTag if the call throws.
 */
package com.welrolix.ui.activity;

import android.os.Message;

import com.welrolix.infrastructure.pay.PayHelper;

class ShangPayTask implements Runnable {
    final ShangActivity activity;

    ShangPayTask(ShangActivity shangActivity) {
        this.activity = shangActivity;
    }

    @Override
    public void run() {
        if (this.activity.payType.equals("1")) {
            PayHelper.weixinPay(this.activity.weixinPayInfo);
            return;
        }
        try {
            PayHelper.zhifubaoPay(this.activity.zhifubaoPayInfo);
            Message message = this.activity.handler.obtainMessage();
            message.obj = this.activity.alipaySuccessTag;
            this.activity.handler.sendMessage(message);
        } catch (Exception e) {
            // On failure, both pay infos are cleared before the fail tag is sent.
            this.activity.zhifubaoPayInfo = null;
            this.activity.weixinPayInfo = null;
            Message message2 = this.activity.handler.obtainMessage();
            message2.obj = this.activity.alipayFailTag;
            this.activity.handler.sendMessage(message2);
        }
    }
}
