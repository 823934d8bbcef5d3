/*
 * Ends the GoodsShang screen when a payment outcome message arrives. Success strings set RESULT_OK
 * and failure strings set RESULT_CANCELED, and either way the activity then finishes.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class PayResultHandler3 extends Handler {

    final GoodsShangActivity activity;

    PayResultHandler3(GoodsShangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a non-null String, since switching on null throws. Any unlisted string
        // matches no case and leaves the activity open.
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
