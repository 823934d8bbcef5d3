/*
 * Click handler for the neutral Cancel button of the JavaScript confirm dialog; cancelling the
 * stored JsResult makes the page's confirm() return false.
 */
package com.welrolix.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertCancelListener implements DialogInterface.OnClickListener {
    final CustomWebChromeClient outer;

    final JsResult result;

    JsAlertCancelListener(CustomWebChromeClient outer, JsResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }

}
