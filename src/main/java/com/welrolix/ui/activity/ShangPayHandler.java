/*
 * Turns payment outcome messages into the result of ShangActivity: msg.obj must be a String, and
 * either success tag finishes the activity with RESULT_OK (-1) while either fail tag finishes it
 * with RESULT_CANCELED (0).
 */
package com.welrolix.ui.activity;

import android.os.Handler;
import android.os.Message;

class ShangPayHandler extends Handler {
    final ShangActivity activity;

    ShangPayHandler(ShangActivity shangActivity) {
        this.activity = shangActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch ((String) msg.obj) {
            case "ALIPAY_SUCCESS":
                this.activity.setResult(-1);
                this.activity.finish();
                return;
            case "ALIPAY_FAIL":
                this.activity.setResult(0);
                this.activity.finish();
                return;
            case "WXPAY_SUCCESS":
                this.activity.setResult(-1);
                this.activity.finish();
                return;
            case "WXPAY_FAIL":
                this.activity.setResult(0);
                this.activity.finish();
                return;
            // Any other string is ignored, and the activity stays open.
            default:
                return;
        }
    }
}
