/*
 * Turns the payment result strings sent by PayRunnable3 and others into UI actions on WebActivity.
 * A success opens MyOrdersActivity and finishes the web page; a failure shows a dialog and
 * schedules its own dismissal.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.welrolix.ui.view.LoadingDialog;

class PayResultHandler4 extends Handler {
  final WebActivity activity;

  PayResultHandler4(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    // message.obj must be a non-null String: a null value throws on the switch. Strings matching
    // no case are ignored.
    switch ((String) message.obj) {
      case "ALIPAY_SUCCESS":
        activity.startActivity(new Intent(activity, MyOrdersActivity.class));
        activity.finish();
        break;
      case "ALIPAY_FAIL":
        final LoadingDialog loadingDialog = new LoadingDialog(activity, null, "", null, new PayFailDialogListener(this), false, true, false);
        loadingDialog.show();
        // The delayed runnable closes this dialog 1500 ms later, so the user sees the failure
        // briefly without tapping anything.
        activity.payHandler.postDelayed(new PayFailDismissRunnable(this, loadingDialog), 1500);
        break;
      case "WXPAY_SUCCESS":
        activity.startActivity(new Intent(activity, MyOrdersActivity.class));
        activity.finish();
        break;
      case "WXPAY_FAIL":
        final LoadingDialog loadingDialog2 = new LoadingDialog(activity, null, "", null, new PayWxFailDialogListener(this), false, true, false);
        loadingDialog2.show();
        activity.payHandler.postDelayed(new PayWxFailDismissRunnable(this, loadingDialog2), 1500);
        break;
    }
  }
}
