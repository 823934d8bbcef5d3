/*
 * Runs the payment call off the main thread and reports the outcome to the activity's payHandler.
 */
package com.welrolix.ui.activity;

import android.os.Message;

import com.welrolix.infrastructure.pay.PayHelper;
import com.welrolix.wxapi.WXPayEntryActivity;

class PayRunnable3 implements Runnable {
  final WebPayInfoResponseListener owner;

  PayRunnable3(WebPayInfoResponseListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // Only "1" takes the WeChat path; every other payType goes to Alipay. The WeChat branch sends
    // no result message from here.
    if (owner.payType.equals("1")) {
      WXPayEntryActivity.setPayActivity(owner.activity);
      PayHelper.weixinPay(owner.activity.weixinPayInfo);
    } else {
      try {
        PayHelper.zhifubaoPay(owner.activity.zhifubaoPayInfo);
        // A normal return from zhifubaoPay is reported as ALIPAY_SUCCESS; any exception is
        // reported as ALIPAY_FAIL.
        Message msg = owner.activity.payHandler.obtainMessage();
        msg.obj = "ALIPAY_SUCCESS";
        owner.activity.payHandler.sendMessage(msg);
      } catch (Exception e) {
        // Both stored pay infos are cleared so a later attempt must load fresh order data.
        owner.activity.zhifubaoPayInfo = null;
        owner.activity.weixinPayInfo = null;
        Message msg = owner.activity.payHandler.obtainMessage();
        msg.obj = "ALIPAY_FAIL";
        owner.activity.payHandler.sendMessage(msg);
      }
    }
  }
}
