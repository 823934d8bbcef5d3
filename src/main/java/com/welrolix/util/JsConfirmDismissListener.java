/*
 * Cancel listener shared by the confirm and prompt dialogs. When a dialog is cancelled rather than
 * closed by a button, it cancels the stored JsResult so the page still gets an answer.
 */
package com.welrolix.util;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmDismissListener implements DialogInterface.OnCancelListener {
    final CustomWebChromeClient outer;

    final JsResult result;

    JsConfirmDismissListener(CustomWebChromeClient outer,
            JsResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();
    }

}
