/*
 * Key listener for the JavaScript alert dialog. It logs each key event and returns true, consuming
 * every key before the dialog handles it.
 */
package com.welrolix.util;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class JsAlertKeyListener implements DialogInterface.OnKeyListener {
    final CustomWebChromeClient outer;

    JsAlertKeyListener(CustomWebChromeClient outer) {
        this.outer = outer;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
        return true;
    }

}
