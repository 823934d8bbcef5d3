/*
 * Turns payment outcome messages into the activity's result. Each success string sets RESULT_OK
 * and each failure string sets RESULT_CANCELED, and in both cases ChoosePayWayActivity is then
 * finished.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class PayResultHandler2 extends Handler {
    final ChoosePayWayActivity activity;

    PayResultHandler2(ChoosePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a non-null String, since switching on null throws. A string that matches
        // no case leaves the activity open with no result set.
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
