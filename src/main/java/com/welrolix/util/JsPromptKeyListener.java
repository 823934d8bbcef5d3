/*
 * Key listener for the JavaScript prompt dialog. It logs each key event and returns true, so the
 * dialog never acts on the key itself, and back does not cancel the prompt.
 */
package com.welrolix.util;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class JsPromptKeyListener implements DialogInterface.OnKeyListener {
    final CustomWebChromeClient outer;

    JsPromptKeyListener(CustomWebChromeClient outer) {
        this.outer = outer;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
        return true;
    }

}
