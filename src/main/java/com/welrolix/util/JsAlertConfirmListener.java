/*
 * Click handler for the OK button of the JavaScript confirm dialog; confirming the stored JsResult
 * makes the page's confirm() return true.
 */
package com.welrolix.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {

    final CustomWebChromeClient outer;

    final JsResult result;

    JsAlertConfirmListener(CustomWebChromeClient outer, JsResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
