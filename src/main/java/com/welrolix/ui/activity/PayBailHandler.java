/*
 * Turns payment outcome strings posted to this handler into the activity's result: either success
 * string sets RESULT_OK, either failure string sets RESULT_CANCELED, and each then finishes
 * PayBailActivity.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class PayBailHandler extends Handler {
    final PayBailActivity activity;

    PayBailHandler(PayBailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a String; any other text is ignored and leaves the activity open, and a
        // null obj throws NullPointerException at this switch.
        switch ((String) msg.obj) {
            case "ALIPAY_SUCCESS":
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case "ALIPAY_FAIL":
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
            case "WXPAY_SUCCESS":
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            case "WXPAY_FAIL":
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                break;
        }
    }
}
