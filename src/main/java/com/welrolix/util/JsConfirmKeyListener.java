/*
 * Key listener for the JavaScript confirm dialog. It logs each key event under the onJsConfirm tag
 * and returns true, so no key, back included, cancels the dialog.
 */
package com.welrolix.util;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class JsConfirmKeyListener implements DialogInterface.OnKeyListener {
    final CustomWebChromeClient outer;

    JsConfirmKeyListener(CustomWebChromeClient outer) {
        this.outer = outer;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
        return true;
    }

}
