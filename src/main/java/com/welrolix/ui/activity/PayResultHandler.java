package com.welrolix.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Turns a payment result string posted to this handler into the activity result: both success tags
 * set RESULT_OK, both fail tags set RESULT_CANCELED, and each of the four finishes the activity.
 * Any other string is ignored and the screen stays open.
 */
class PayResultHandler extends Handler {
    final AnBoShangActivity activity;

    PayResultHandler(AnBoShangActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a non-null String, since a switch on a null string throws.
        String result = (String) msg.obj;
        switch (result) {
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
