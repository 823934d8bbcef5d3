/*
 * Click handler for the Cancel button of the JavaScript prompt dialog; cancelling the stored
 * JsPromptResult makes the page's prompt() return null instead of text.
 */
package com.welrolix.util;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelListener implements DialogInterface.OnClickListener {
    final CustomWebChromeClient outer;
    final JsPromptResult result;

    JsPromptCancelListener(CustomWebChromeClient outer, JsPromptResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
