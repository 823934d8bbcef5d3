package com.welrolix.ui.activity;

import android.os.Message;

import com.welrolix.infrastructure.pay.PayHelper;

/**
 * Starts payment for the activity's chosen type: type 1 calls weixinPay with wxpayInfo and posts
 * nothing, while any other type calls zhifubaoPay, then posts the success tag to the handler, or
 * on an exception clears both payment infos and posts the fail tag.
 */
class PayRunnable implements Runnable {
    final AnBoShangActivity activity;

    PayRunnable(AnBoShangActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // payType must be non-null here, as equals is called on it.
        if (activity.payType.equals("1")) {
            PayHelper.weixinPay(activity.wxpayInfo);
        } else {
            try {
                PayHelper.zhifubaoPay(activity.alipayInfo);
                Message msg = activity.handler.obtainMessage();
                msg.obj = activity.alipaySuccessTag;
                activity.handler.sendMessage(msg);
            } catch (Exception e) {
                activity.alipayInfo = null;
                activity.wxpayInfo = null;
                Message msg = activity.handler.obtainMessage();
                msg.obj = activity.alipayFailTag;
                activity.handler.sendMessage(msg);
            }
        }
    }
}
